/*
 * Stores a PlayTime as fractional hours in a float.
 */
package com.dorvevia.networking.data.serializers

import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.hours
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PlayTimeSerializer : KSerializer<PlayTime> {
	override val descriptor: SerialDescriptor =
			PrimitiveSerialDescriptor("Runtime", PrimitiveKind.FLOAT)

	/**
	 * Hours become milliseconds by multiplying by 3,600,000 as a Float before truncating, so 1.5
	 * gives 5,400,000 ms; Float precision limits exactness for long spans.
	 */
	override fun deserialize(decoder: Decoder): PlayTime = PlayTime((decoder.decodeFloat() * 1.0.hours.millisecondsLong).toLong())

	override fun serialize(encoder: Encoder, value: PlayTime) = encoder.encodeFloat(value.toHourFloat())
}
