package com.dorvevia.fake.providers

/**
 * Base of the providers: each value is asked for under its property name and made by its block.
 */
abstract class BaseProvider {
    protected fun getValue(key: String, generate: () -> String): String = generate()
}
