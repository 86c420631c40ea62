package com.dorvevia.ui.components.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.ui.input.pointer.util.VelocityTracker1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The value of a drag-to-pick number row, kept within its range. Drags move it at once; when a
 * drag ends it glides on with the speed of the last drag samples and comes to rest on a whole
 * number. [value] is observable state, so readers recompose as it moves.
 */
class WeightEntryState(
    initialValue: Int,
    initialValueRange: ClosedRange<Int>,
    private val scope: CoroutineScope
) {
    private val animatable = Animatable(initialValue.toFloat())
    private val velocityTracker = VelocityTracker1D(isDataDifferential = false)

    var valueRange: ClosedFloatingPointRange<Float> = initialValueRange.toFloatRange()
        private set

    val value: Float
        get() = animatable.value

    init {
        animatable.updateBounds(valueRange.start, valueRange.endInclusive)
    }

    fun setValueRange(range: ClosedRange<Int>) {
        valueRange = range.toFloatRange()
        animatable.updateBounds(valueRange.start, valueRange.endInclusive)
    }

    suspend fun snapToValue(value: Int) {
        animatable.snapTo(value.toFloat())
    }

    fun changeValueBy(delta: Float) {
        scope.launch { animatable.snapTo(animatable.value + delta) }
    }

    /** Records one drag sample; [velocity] is the sample's place on the value axis. */
    fun onDrag(timeMillis: Long, velocity: Float) {
        velocityTracker.addDataPoint(timeMillis, velocity)
    }

    fun onDragEnd() {
        val velocity = velocityTracker.calculateVelocity()
        velocityTracker.resetTracking()
        scope.launch {
            animatable.animateDecay(velocity, exponentialDecay())
            animatable.animateTo(animatable.value.roundToInt().toFloat())
        }
    }

    fun animateToValue(value: Float) {
        scope.launch { animatable.animateTo(value.coerceIn(valueRange)) }
    }

    private fun ClosedRange<Int>.toFloatRange() = start.toFloat()..endInclusive.toFloat()
}
