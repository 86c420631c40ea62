package com.dorvevia.fake.providers.definition

/**
 * A [LoremProvider]  lorem ipsum provider.
 */
@Suppress("unused")
interface LoremProvider : Provider {

    /**
     * Returns a word
     */
    val word: String

    /**
     * Returns a sentence
     */
    fun sentence(nbWords: Int = 7, variableNbWords: Boolean = true): String

    /**
     * Returns a paragraph
     */
    fun paragraph(
        nbSentences: Int = 3,
        variableNbSentences: Boolean = true,
        sentenceGenerator: (() -> String)? = null
    ): String
}
