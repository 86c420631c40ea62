/*
 * Supplies fake job strings: each property passes a key to the inherited getValue along with a
 * lambda that fetches from a path under the job data section.
 */
package com.dorvevia.fake.providers

import com.dorvevia.fake.Fake
import com.dorvevia.fake.providers.definition.JobProvider

class JobProviderImp : JobProvider, BaseProvider() {
    override val field: String
        get() = getValue("field") {
            Fake.fake.fetch("job.field")
        }
    override val seniority: String
        get() = getValue("seniority") {
            Fake.fake.fetch("job.seniority")
        }
    override val position: String
        get() = getValue("position") {
            Fake.fake.fetch("job.position")
        }
    override val title: String
        get() = getValue("title") {
            Fake.fake.fetch("job.title")
        }
    /**
     * The key passed to getValue is keySkill, which differs from the data path key_skills, so the
     * two names are separate and not interchangeable.
     */
    override val keySkill: String
        get() = getValue("keySkill") {
            Fake.fake.fetch("job.key_skills")
        }
}
