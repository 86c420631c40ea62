/*
 * Declares the read-only address fields, all strings, that any address provider must expose.
 */
package com.dorvevia.fake.providers.definition

interface AddressProvider : Provider {
    val buildingNumber: String
    val city: String
    val state: String
    val stateAbbreviation: String
    val streetAddress: String
    val zipCode: String
}
