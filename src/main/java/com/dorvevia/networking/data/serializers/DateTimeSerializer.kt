/*
 * Parses date-time strings into UTC DateTime values by trying three formats in turn, and writes
 * them with a literal Z suffix.
 */
package com.dorvevia.networking.data.serializers

import com.soywiz.klock.DateException
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.parse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateTimeSerializer : KSerializer<DateTime> {
	override val descriptor: SerialDescriptor =
		PrimitiveSerialDescriptor("DateTime", PrimitiveKind.STRING)

	override fun deserialize(decoder: Decoder): DateTime {
		val dateString = decoder.decodeString()
		return try {
			DateTime.parse(dateString).utc
		} catch (e: DateException) {
			// Reached only when the default parse throws DateException; this pattern accepts a
			// space between date and time, and the next one accepts a literal T.
			try {
				DateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString).utc
			} catch (e: DateException) {
				// A DateException here is not caught and propagates out of deserialize.
				DateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateString).utc

			}
		}
	}

	override fun serialize(encoder: Encoder, value: DateTime) =
		encoder.encodeString(value.format("YYYY-MM-dd'T'HH:mm:ss'Z'"))
}
