/*
 * Creates the database by asking the injected DriverFactory for a new driver and passing that
 * driver to createDatabase.
 */
package com.dorvevia

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.DriverFactory
import com.dorvevia.db.createDatabase
import org.koin.core.definition.Definition

internal val DatabaseFactory: Definition<BlackstoneDB> = {
    createDatabase(get<DriverFactory>().createDriver())
}
