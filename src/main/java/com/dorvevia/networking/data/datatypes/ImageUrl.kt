package com.dorvevia.networking.data.datatypes

import io.ktor.http.Url

data class ImageUrl(val url: String) {
	constructor(url: Url) : this(url.toString())

	/* Parsed form of url, used by toString(). */
	private val internalUrl = Url(url)

	/**
	 * Renders the parsed Url, so the text can differ from url, which equality uses.
	 */
	override fun toString(): String = internalUrl.toString()
}
