/*
 * Serializable holder of an integer credits count.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.Serializable

/**
 * Without a default, decoding input that lacks credits fails.
 */
@Serializable
data class AccountCredits(
    val credits: Int
)
