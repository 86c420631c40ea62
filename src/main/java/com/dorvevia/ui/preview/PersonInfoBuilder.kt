/*
 * Builds a PersonInfo whose name and description are fake defaults that callers may overwrite.
 */
package com.dorvevia.ui.preview

import com.dorvevia.fake.Fake
import com.dorvevia.networking.data.PersonInfo

class PersonInfoBuilder {
  var name = Fake.book().author
  var description = Fake.lorem().paragraph()
  fun build() = PersonInfo(name, description)
}
