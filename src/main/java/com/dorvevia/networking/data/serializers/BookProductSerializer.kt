/*
 * Converts BookProducts to and from a plain list of strings, and hands all encoding to a shared
 * list serializer.
 */
package com.dorvevia.networking.data.serializers

import com.dorvevia.networking.data.BookProducts
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BookProductSerializer : KSerializer<BookProducts> {
	/**
	 * Both directions use this serializer, so decoding and encoding share the same list-of-String
	 * format.
	 */
	val serializer: KSerializer<List<String>> = ListSerializer(String.serializer())

	override val descriptor: SerialDescriptor =
		PrimitiveSerialDescriptor("BookProduct", PrimitiveKind.STRING)

	override fun deserialize(decoder: Decoder): BookProducts = BookProducts(decoder.decodeSerializableValue(serializer))
	/**
	 * Writes value.skus, the list that deserialize passes to the BookProducts constructor.
	 */
	override fun serialize(encoder: Encoder, value: BookProducts) = encoder.encodeSerializableValue(serializer, value.skus)
}
