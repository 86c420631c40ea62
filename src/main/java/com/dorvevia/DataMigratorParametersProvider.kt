/*
 * Supplies a Koin parameter holder containing "data-migrator", used when resolving DataMigrator's
 * logger.
 */
package com.dorvevia

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object DataMigratorParametersProvider: ()-> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf("data-migrator")
}
