/*
 * Migration that sets isLoggedIn to false on every User row where it is true, so no user stays
 * logged in after this schema upgrade.
 */
package com.cydevan.data.db.migrations;

import com.cydevan.data.entity.db.User;
import com.cydevan.data.entity.db.User_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class LogoutUsersMigration extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        // Runs on the wrapper passed to migrate, so the update reaches the database that is being
        // upgraded.
        SQLite.update(User.class)
                .set(User_Table.isLoggedIn.eq(false))
                .where(User_Table.isLoggedIn.eq(true))
                .execute(database);
    }
}
