package com.dorvevia.networking.data.serializers

import com.soywiz.klock.TimeSpan
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TimeSpanSerializer : KSerializer<TimeSpan> {
	override val descriptor: SerialDescriptor =
		PrimitiveSerialDescriptor("TimeSpan", PrimitiveKind.DOUBLE)

	override fun deserialize(decoder: Decoder): TimeSpan = TimeSpan(decoder.decodeDouble())

	/**
	 * Encodes the span as seconds in a double.
	 */
	override fun serialize(encoder: Encoder, value: TimeSpan) = encoder.encodeDouble(value.seconds)
}
