package com.dorvevia.fake.providers.definition

/**
 * A [FoodProvider] is used to return a fake `food` ingredient/measurement/spice
 */
@Suppress("unused")
interface FoodProvider : Provider {

    /**
     * Returns a fake ingredient
     */
    val ingredient: String

    /**
     * Returns a fake measurement type
     */
    val measurement: String

    /**
     * Returns a fake spice
     */
    val spice: String
}
