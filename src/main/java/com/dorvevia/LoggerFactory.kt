/*
 * Provides loggers derived from the "BaseLogger" definition, optionally tagged with a string the
 * caller supplies.
 */
package com.dorvevia

import co.touchlab.kermit.Logger
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * The tag comes from injection parameters, so callers must pass one, possibly null. For example,
 * "Sync" yields the base logger withTag("Sync"), and null yields the base logger itself.
 */
internal val LoggerFactory: Definition<Logger> = { (tag: String?) ->
    if (tag != null) {
        get<Logger>(qualifier = named("BaseLogger")).withTag(tag)
    } else {
        get(qualifier = named("BaseLogger"))
    }
}
