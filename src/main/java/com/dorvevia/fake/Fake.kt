/*
 * The book and lorem providers below draw every value through the one shared fake instance, so
 * they share its Random. Lorem builds sentences from single words and paragraphs from sentences,
 * each a fixed or random number of times.
 */
package com.dorvevia.fake

import com.dorvevia.fake.providers.BaseProvider
import com.dorvevia.fake.providers.NameProviderImp
import com.dorvevia.fake.providers.definition.BookProvider
import com.dorvevia.fake.providers.definition.LoremProvider
import com.dorvevia.fake.providers.definition.NameProvider
import kotlin.random.Random

/**
 * Made-up values for previews, drawn at random from the short word lists below. A '#' in a
 * fetched value becomes a random digit, so "###-####" gives a phone number.
 */
class Fake(val random: Random = Random.Default) {

    /**
     * One value of the list at [path], such as "name.first_name". An unknown path throws.
     */
    fun fetch(path: String): String =
        CharSet.digits(random).replace(random.getRandomElement(data.getValue(path)))

    companion object {
        // Built with the default Random, so values differ between runs. The providers use this
        // instance, not one made with a seeded Random.
        val fake = Fake()

        fun random(): Random = fake.random

        fun name(): NameProvider = NameProviderImp()

        // Makes a new provider on each call; the provider holds no state, so any two are
        // interchangeable.
        fun book(): BookProvider = BookProviderImp()

        fun lorem(): LoremProvider = LoremProviderImp()

        // Map.getValue throws NoSuchElementException for a path missing from this map. An entry
        // with no '#' in it comes back from fetch unchanged.
        private val data: Map<String, List<String>> = mapOf(
            "name.first_name" to listOf("Ada", "Mateo", "Ines", "Tomas"),
            "name.last_name" to listOf("Lindqvist", "Okafor", "Moreau", "Tanaka"),
            "name.name" to listOf("Ada Lindqvist", "Mateo Okafor", "Ines Moreau"),
            "name.name_with_middle" to listOf("Ada Marie Lindqvist", "Mateo Jon Okafor"),
            "name.prefix" to listOf("Mr.", "Ms.", "Dr."),
            "name.suffix" to listOf("Jr.", "Sr.", "III"),
            "name.title.job" to listOf("Editor", "Narrator", "Producer"),
            "food.ingredients" to listOf("Rice", "Lentils", "Basil"),
            "food.spices" to listOf("Cumin", "Paprika", "Saffron"),
            "food.measurement_sizes" to listOf("1/2", "1", "2"),
            "food.measurements" to listOf("cup", "teaspoon", "pinch"),
            "job.field" to listOf("Publishing", "Audio", "Design"),
            "job.key_skills" to listOf("Teamwork", "Voice acting", "Editing"),
            "job.position" to listOf("Engineer", "Director", "Assistant"),
            "job.seniority" to listOf("Junior", "Senior", "Lead"),
            "job.title" to listOf("Audio Engineer", "Casting Director", "Copy Editor"),
            "phone_number.formats" to listOf("###-###-####", "(###) ###-####"),
            "book.author" to listOf("Mira Castellan", "Jonah Reyes", "Elsa Brandt"),
            "book.title" to listOf("The Quiet Harbor", "Rivers of Glass", "A Map of Small Hours"),
            "book.genre" to listOf("Fiction", "Mystery", "History"),
            "book.publisher" to listOf("Northlight Press", "Harbor House"),
            "lorem.words" to listOf("lorem", "ipsum", "dolor", "sit", "amet", "tempor", "magna"),
        )
    }
}

private class BookProviderImp : BookProvider, BaseProvider() {
    /**
     * getValue just runs the block, so each read fetches afresh; reading title twice can give two
     * different titles.
     */
    override val author: String
        get() = getValue("author") { Fake.fake.fetch("book.author") }
    override val title: String
        get() = getValue("title") { Fake.fake.fetch("book.title") }
    override val genre: String
        get() = getValue("genre") { Fake.fake.fetch("book.genre") }
    override val publisher: String
        get() = getValue("publisher") { Fake.fake.fetch("book.publisher") }
}

private class LoremProviderImp : LoremProvider {
    override val word: String
        get() = Fake.fake.fetch("lorem.words")

    override fun sentence(nbWords: Int, variableNbWords: Boolean): String {
        // The upper bound of nextInt is exclusive, so nbWords 3 gives a count of 1, 2 or 3. With a
        // variable count, nbWords below 1 makes nextInt throw; a fixed count of 0 gives just ".".
        val count = if (variableNbWords) Fake.random().nextInt(1, nbWords + 1) else nbWords
        // The words are joined with spaces, the first letter is upper-cased and a period is added:
        // "lorem" and "ipsum" give "Lorem ipsum.".
        return List(count) { word }.joinToString(" ").replaceFirstChar { it.uppercase() } + "."
    }

    override fun paragraph(
        nbSentences: Int,
        variableNbSentences: Boolean,
        sentenceGenerator: (() -> String)?
    ): String {
        // The count follows the same rule as in sentence: nbSentences 2 gives 1 or 2 sentences
        // when the count is variable.
        val count = if (variableNbSentences) Fake.random().nextInt(1, nbSentences + 1) else nbSentences
        // A supplied generator replaces sentence(). Overrides cannot declare defaults, so the bare
        // call uses the defaults that LoremProvider declares.
        return List(count) { sentenceGenerator?.invoke() ?: sentence() }.joinToString(" ")
    }
}
