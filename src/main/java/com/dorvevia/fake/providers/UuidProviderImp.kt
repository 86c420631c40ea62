/*
 * Implements UuidProvider with a getter, so each read of uuid returns a newly generated random
 * UUID string.
 */
package com.dorvevia.fake.providers

import com.dorvevia.fake.providers.definition.UuidProvider
import java.util.UUID

/**
 * A [UuidProvider] implementation.
 */
internal class UuidProviderImp : UuidProvider {

    override val uuid: String
        get() = UUID.randomUUID().toString()
}
