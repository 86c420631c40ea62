/*
 * Adds three TEXT columns named for Algolia app id, API key and index name to the UserOld table
 * from the constructor.
 */
package com.dorvevia.migration.db.migrations

import com.dorvevia.migration.db.UserOld
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class AddNewUserFields(table: Class<UserOld>) : AlterTableMigration<UserOld>(table) {

    override fun onPreMigrate() {
        super.onPreMigrate()
        addColumn(SQLiteType.TEXT, "algoliaAppId")
        addColumn(SQLiteType.TEXT, "algoliaApiKey")
        addColumn(SQLiteType.TEXT, "algoliaIndexName")
        // Existing user rows read NULL credits here, not zero.
        addColumn(SQLiteType.INTEGER, "credits")

    }


}
