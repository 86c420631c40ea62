/*
 * Encodes booleans as the integers 1 and 0.
 */
package com.dorvevia.networking.data.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IntToBoolSerializer : KSerializer<Boolean> {
	override val descriptor: SerialDescriptor =
			PrimitiveSerialDescriptor("IntBool", PrimitiveKind.INT)

	override fun serialize(encoder: Encoder, value: Boolean) =
			encoder.encodeInt(if (value) 1 else 0)

	/**
	 * Only exactly 1 reads as true; 0, 2 or -1 all read as false, so a decode-then-encode round
	 * trip turns 2 into 0.
	 */
	override fun deserialize(decoder: Decoder): Boolean = (decoder.decodeInt() == 1)
}
