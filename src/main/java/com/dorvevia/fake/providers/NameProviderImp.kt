/*
 * Supplies fake name parts. Each property passes a key to the inherited getValue together with a
 * lambda that fetches a matching path under the name section of the Fake.fake data source.
 */
package com.dorvevia.fake.providers

import com.dorvevia.fake.Fake
import com.dorvevia.fake.providers.definition.NameProvider

class NameProviderImp : NameProvider, BaseProvider() {
    override val name: String
        get() = getValue("name") {
            Fake.fake.fetch("name.name")
        }
    /**
     * The full name with a middle part comes from its own data path rather than from joining
     * firstName and lastName.
     */
    override val nameWithMiddle: String
        get() = getValue("nameWithMiddle") {
            Fake.fake.fetch("name.name_with_middle")
        }

    override val firstName: String
        get() = getValue("firstName") {
            Fake.fake.fetch("name.first_name")
        }

    override val lastName: String
        get() = getValue("lastName") {
            Fake.fake.fetch("name.last_name")
        }

    override val prefix: String
        get() = getValue("prefix") {
            Fake.fake.fetch("name.prefix")
        }

    override val suffix: String
        get() = getValue("suffix") {
            Fake.fake.fetch("name.suffix")
        }

    /**
     * The key is title, but the data path is the nested name.title.job, not a flat name.title
     * entry.
     */
    override val title: String
        get() = getValue("title") {
            Fake.fake.fetch("name.title.job")
        }


}
