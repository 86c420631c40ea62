/*
 * Maps credit counts to and from their string form, and uses -1 when the encoded value is null.
 */
package com.dorvevia.networking.data.serializers

import com.dorvevia.networking.data.datatypes.Credit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CreditSerializer : KSerializer<Credit> {
	override val descriptor: SerialDescriptor =
		PrimitiveSerialDescriptor("Credits", PrimitiveKind.STRING)

	override fun deserialize(decoder: Decoder): Credit {
		// Decoding as a nullable string lets an explicit null through; "12" gives Credit(12),
		// while non-numeric text makes toInt throw.
		val number = String.serializer().nullable.deserialize(decoder)
		return Credit(number?.toInt() ?: -1)
	}

	/**
	 * Always writes a string, so a null input comes back out as "-1".
	 */
	override fun serialize(encoder: Encoder, value: Credit) =
		encoder.encodeString(value.credits.toString())
}
