/*
 * Adds an INTEGER releaseDate column to the BookOld table passed into the constructor.
 */
package com.dorvevia.migration.db.migrations

import com.dorvevia.migration.db.BookOld
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class AddReleaseDateField(table: Class<BookOld>) : AlterTableMigration<BookOld>(table) {

    override fun onPreMigrate() {
        super.onPreMigrate()
        // Rows already present keep NULL in releaseDate.
        addColumn(SQLiteType.INTEGER, "releaseDate")
    }


}
