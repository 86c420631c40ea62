/*
 * Keeps a current value and pushes each update into a shared flow that replays the latest value to
 * every collector. Both the value setter and emit update the cached value before they publish it,
 * so reading value always returns the last value written.
 */
package com.dorvevia.utils

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AlwaysEmittingFlow<T>(initialValue: T) : Flow<T> {
    /**
     * With a replay of one and DROP_OLDEST, tryEmit always succeeds and emit never suspends.
     * Collectors see only the newest value, and they see nothing until the first set or emit,
     * because initialValue is never sent to the flow.
     */
    private val _flow = MutableSharedFlow<T>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    @Suppress("PropertyName")
    private var _currentValue: T = initialValue
    var value: T
        get() = _currentValue
        set(value) {
            _currentValue = value
            // The setter cannot suspend, so it uses tryEmit.
            _flow.tryEmit(value)
        }
    val asFlow: SharedFlow<T> = _flow.asSharedFlow()

    suspend fun emit(value: T) {
        _currentValue = value
        _flow.emit(value)
    }
    override suspend fun collect(collector: FlowCollector<T>) {
        return _flow.collect(collector)
    }
}
