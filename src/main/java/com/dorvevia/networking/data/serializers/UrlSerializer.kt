/*
 * Lets kotlinx.serialization store a Ktor Url as its plain string form, then parses that string
 * back through the Url constructor when decoding.
 */
package com.dorvevia.networking.data.serializers

import io.ktor.http.Url
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UrlSerializer : KSerializer<Url> {
	/**
	 * Declared as a STRING primitive, so a format such as JSON writes a bare string, not an
	 * object.
	 */
	override val descriptor: SerialDescriptor =
		PrimitiveSerialDescriptor("UrlType", PrimitiveKind.STRING)

	override fun deserialize(decoder: Decoder): Url = Url(decoder.decodeString())

	override fun serialize(encoder: Encoder, value: Url) = encoder.encodeString(value.toString())
}
