/*
 * DBFlow migration that adds three TEXT columns for Algolia settings and an INTEGER credits column
 * to the User table. addColumn queues each one in onPreMigrate, and they are applied in the order
 * listed.
 */
package com.cydevan.data.db.migrations;

import com.cydevan.data.entity.db.User;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class AddNewUserFields extends AlterTableMigration<User> {

    /**
     * The caller passes the table class, which the generic type limits to User.class.
     */
    public AddNewUserFields(Class<User> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "algoliaAppId");
        addColumn(SQLiteType.TEXT, "algoliaApiKey");
        addColumn(SQLiteType.TEXT, "algoliaIndexName");
        addColumn(SQLiteType.INTEGER, "credits");
    }
}
