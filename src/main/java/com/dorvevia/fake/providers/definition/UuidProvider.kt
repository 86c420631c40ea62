package com.dorvevia.fake.providers.definition

/**
 * A [UuidProvider] is used to generate UUID's.
 */
@Suppress("unused")
interface UuidProvider : Provider {

    /**
     * Returns a uuid
     */
    val uuid: String
}
