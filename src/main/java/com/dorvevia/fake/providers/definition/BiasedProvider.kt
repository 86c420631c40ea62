package com.dorvevia.fake.providers.definition

/**
 * If min and max are omitted, the range runs from 10 to 20.
 */
@Suppress("unused")
interface BiasedProvider : Provider {

    /**
     * Returns a biased [Double] between [min] and [max], scaled by [function]
     */
    fun biasedNumberBetween(min: Int = 10, max: Int = 20, function: (Double) -> Double): Double
}
