/*
 * Builds a DataMigrator entirely from Koin lookups; the provided params are ignored.
 */
package com.dorvevia

import co.touchlab.kermit.Logger
import com.dorvevia.utils.DataMigrator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DataMigratorDefinition : (Scope, ParametersHolder) -> DataMigrator{
    override fun invoke(scope: Scope, params: ParametersHolder): DataMigrator {
        // Unqualified gets resolve by the constructor's parameter types, so each type needs
        // exactly one unnamed definition. Named ones need "BackgroundScope" and "deviceID"
        // registered. The logger receives "data-migrator" via DataMigratorParametersProvider.
        return DataMigrator(
            platformData = scope.get(),
            sessionManager = scope.get(),
            db = scope.get(),
            scope = scope.get(named("BackgroundScope")),
            api = scope.get(),
            deviceId = scope.get(named("deviceID")),
            logger = scope.get<Logger>(parameters = DataMigratorParametersProvider),
            fileManager = scope.get()
        )
    }
}
