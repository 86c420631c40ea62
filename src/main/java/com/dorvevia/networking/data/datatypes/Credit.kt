/*
 * Holds a credit count as a single Int, which CreditSerializer reads and writes.
 */
package com.dorvevia.networking.data.datatypes

data class Credit(
	val credits: Int,
)
