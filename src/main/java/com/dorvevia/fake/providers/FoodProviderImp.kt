/*
 * Supplies fake food strings: each property passes a key name and a lambda to the inherited
 * getValue, and the lambda reads from the shared Fake.fake data source.
 */
package com.dorvevia.fake.providers

import com.dorvevia.fake.Fake
import com.dorvevia.fake.providers.definition.FoodProvider

class FoodProviderImp : FoodProvider, BaseProvider() {
    override val ingredient: String
        get() = getValue("ingredient") {
            Fake.fake.fetch("food.ingredients")
        }

    override val spice: String
        get() = getValue("spice") {
            Fake.fake.fetch("food.spices")
        }

    /**
     * The lambda makes two separate fetches, size first and then unit, and joins them with one
     * space.
     */
    override val measurement: String
        get() = getValue("measurement") {
            "${Fake.fake.fetch("food.measurement_sizes")} ${Fake.fake.fetch("food.measurements")}"
        }
}
