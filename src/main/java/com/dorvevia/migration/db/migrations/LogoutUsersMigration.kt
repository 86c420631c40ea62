/*
 * Sets isLoggedIn to false on every UserOld row where it is currently true. The migration's own
 * database handle carries the change.
 */
package com.dorvevia.migration.db.migrations

import com.dorvevia.migration.db.UserOld
import com.dorvevia.migration.db.UserOld_Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class LogoutUsersMigration : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        // Rows whose isLoggedIn is already false or NULL fail the where clause and stay unchanged.
        // execute(database) sends the update through the wrapper given to migrate.
        SQLite.update(UserOld::class.java)
            .set(UserOld_Table.isLoggedIn.eq(false))
            .where(UserOld_Table.isLoggedIn.eq(true))
            .execute(database)
    }

}
