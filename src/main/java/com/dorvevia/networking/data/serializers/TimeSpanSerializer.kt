/*
 * Converts klock TimeSpan values to and from a double counted in seconds, matching the DOUBLE kind
 * in the descriptor.
 */
package com.dorvevia.networking.data.serializers

import com.soywiz.klock.TimeSpan
import com.soywiz.klock.seconds
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TimeSpanSerializer : KSerializer<TimeSpan> {
	override val descriptor: SerialDescriptor =
		PrimitiveSerialDescriptor("TimeSpan", PrimitiveKind.DOUBLE)

	/**
	 * Reads and writes the span as seconds in a double.
	 */
	override fun deserialize(decoder: Decoder): TimeSpan = decoder.decodeDouble().seconds

	/**
	 * value.seconds is a Double, so fractions survive: a 1,500 ms span is written as 1.5.
	 */
	override fun serialize(encoder: Encoder, value: TimeSpan) = encoder.encodeDouble(value.seconds)
}
