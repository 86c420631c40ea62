package com.dorvevia.fake.providers.definition

/**
 * A [ImageProvider] used for anything providing image urls
 */
@Suppress("unused")
interface ImageProvider : Provider {

    /**
     * Returns an image url
     *
     * @param width the image width
     * @param height the image height
     * @param category the image category
     * @param randomize returns a random image url
     * @param gray return a gray scaled image
     */
    fun imageUrl(
        width: Int = 640,
        height: Int = 480,
        category: String? = null,
        randomize: Boolean = true,
        word: String? = null,
        gray: Boolean = false
    ): String

    /**
     * Returns a [imageUrl] with default values
     */
    val imageUrl: String
}
