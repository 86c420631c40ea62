/*
 * Produces random booleans and random hash strings from Fake.fake.random. Unlike the data-backed
 * providers, it does not extend BaseProvider and reads the random source directly on every access.
 */
package com.dorvevia.fake.providers

import com.dorvevia.fake.Fake
import com.dorvevia.fake.providers.definition.MiscellaneousProvider
import com.soywiz.krypto.md5
import com.soywiz.krypto.sha1
import com.soywiz.krypto.sha256

class MiscellaneousProviderImp : MiscellaneousProvider {
    /**
     * Each read draws a new value. The percentage overload below returns true for rolls at or
     * under the chance, so 30 gives true on 30 of 100 rolls, 0 never does and 100 or more always
     * does.
     */
    override val boolean: Boolean
        get() = Fake.fake.random.nextBoolean()

    // Roll a number in 1..100 and compare it with the percentage chance
    override fun boolean(chanceOfGettingTrue: Int): Boolean =
        Fake.fake.random.nextInt(1, 101) <= chanceOfGettingTrue

    override val locale: String
        get() = TODO("Not yet implemented")
    override val countryCode: String
        get() = TODO("Not yet implemented")
    override val languageCode: String
        get() = TODO("Not yet implemented")
    override val currencyCode: String
        get() = TODO("Not yet implemented")
    override val emoji: String
        get() = TODO("Not yet implemented")

    /**
     * Hashes the decimal text of a fresh random Int, so -5 hashes the bytes of "-5", then renders
     * the digest as hex. The sha1 and sha256 getters below follow the same steps.
     */
    override val md5: String
        get() = Fake.fake.random.nextInt().toString().encodeToByteArray().md5().hex
    override val sha1: String
        get() = Fake.fake.random.nextInt().toString().encodeToByteArray().sha1().hex
    override val sha256: String
        get() = Fake.fake.random.nextInt().toString().encodeToByteArray().sha256().hex
}
