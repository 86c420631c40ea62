/*
 * Maps ImageUrl to and from a plain string.
 */
package com.dorvevia.networking.data.serializers

import com.dorvevia.networking.data.datatypes.ImageUrl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ImageUrlSerializer : KSerializer<ImageUrl> {
	override val descriptor: SerialDescriptor =
		PrimitiveSerialDescriptor("ImageUrlType", PrimitiveKind.STRING)

	/**
	 * Building an ImageUrl also parses the string into a ktor Url.
	 */
	override fun deserialize(decoder: Decoder): ImageUrl = ImageUrl(decoder.decodeString())

	/**
	 * toString returns the parsed Url's string rather than the url field, so the output is ktor's
	 * rendering of the address.
	 */
	override fun serialize(encoder: Encoder, value: ImageUrl) = encoder.encodeString(value.toString())
}
