/*
 * Produces random fake catalog data for previews: ids, prices, descriptions, HTML credit lines and
 * URLs. Each provider draws its random fields once, when it is built. Its methods default to that
 * instance's bookId, so bookImage, audioSample and sku agree within one provider.
 * Fake.blackstone() creates a new provider on every call, so values from separate calls are
 * unrelated.
 */
package com.dorvevia.ui.preview

import com.dorvevia.fake.CharSet
import com.dorvevia.fake.Fake
import com.dorvevia.fake.getRandomElement
import com.dorvevia.networking.data.datatypes.ImageUrl

class BlackstoneProvider {
  val bookId = CharSet.alnum(Fake.random()).replace("####")

  val id = Fake.random().nextInt(1, 500_000).toString()

  val description = (0 until 3).joinToString(separator = "\n\n") {
    Fake.lorem().paragraph(Fake.random().nextInt(3, 7))
  }

  val category = Fake.random().getRandomElement(arrayOf("Fiction", "Non Fiction"))

  /**
   * Joins a whole-number part and a cents suffix picked from two fixed options, as text; for
   * example, 12 and 99 give 12.99.
   */
  val price = Fake.random().nextInt(5, 50).toString() + "." + Fake.random().getRandomElement(arrayOf("95", "99"))

  private val imageUrls = listOf(
    "https://covers.cdn.example/f/w/fwvm/fwvm-square-400.jpg",
    "https://covers.cdn.example/f/w/fwvi/fwvi-square-400.jpg",
    "https://covers.cdn.example/e/j/ej7z/ej7z-square-400.jpg",
    "https://covers.cdn.example/f/8/f856/f856-square-400.jpg",
    "https://covers.cdn.example/g/2/g2li/g2li-square-400.jpg",
    "https://covers.cdn.example/g/3/g3al/g3al-square-400.jpg",
    "https://covers.cdn.example/g/8/g8c5/g8c5-square-400.jpg",
  )

  /**
   * Like audioSample and authorImage, this needs an id of at least two characters, because the
   * first two characters become path segments and a shorter id throws. For id abc at size 400, the
   * path ends /a/b/abc/abc-square.jpg.
   */
  fun bookImage(bookId: String = this.bookId, size: Int = 400) =
    "https://cdn.publisher.example/cdn-cgi/image/width=$size,quality=75/${bookId[0]}/${bookId[1]}/$bookId/$bookId-square.jpg"

  fun audioSample(bookId: String = this.bookId) =
    "https://cdn.publisher.example/${bookId[0]}/${bookId[1]}/$bookId/$bookId-sample.mp3"

  fun sku(bookId: String = this.bookId): String {
    val rand = Fake.random().getRandomElement(listOf("bd", "dr"))
    return "$rand$bookId"
  }

  /**
   * Only spaces become hyphens before lowercasing, and other punctuation stays, so The Old Man
   * gives /the-old-man.
   */
  fun downpourSlug(title: String): String {
    return "/${title.replace(" ", "-").lowercase()}"
  }

  /**
   * The author and narrator defaults come from separate Fake.book() calls. The narrator fills both
   * the introduction link and the reader link, and spaces become plus signs in each query.
   */
  fun creditLine(author: String = Fake.book().author, narrator: String = Fake.book().author) =
    "By  <a href=\"/catalogsearch/result/?q=${author.replace(" ", "+")}\">${author}</a>" +
      "<br />Introduction by  <a href=\"/catalogsearch/result/?q=${narrator.replace(" ", "+")}\">$narrator</a>" +
      "<br />Read by  <a href=\"/catalogsearch/result/?q=${narrator.replace(" ", "+")}\">$narrator</a>"

  fun getRandomCategoryList(): List<String> {
    val categories = listOf("Fiction",
      "General",
      "Classics",
      "Bestselling Classics",
      "At the Movies",
      "National Book Award Winners",
      "2014",
      "2008",
      "December",
      "July",
      "2010",
      "March",
      "April",
      "Three",
      "English",
      "Adult",
      "Acme Press",
      "App Classics",
    )
    return categories
  }

  internal fun getRandomImageUrl(): ImageUrl {
    return ImageUrl(Fake.random().getRandomElement(imageUrls))
  }

  fun authorImage(personId: String) =
    "//people.cdn.example/person/${personId[0]}/${personId[1]}/$personId/$personId-square-400.jpg"

  fun getEmailAddress() = "${Fake.name().firstName}.${Fake.name().lastName}@gmail.com"

}
