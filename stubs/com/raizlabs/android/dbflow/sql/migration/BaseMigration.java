// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** One step of a schema upgrade, run when the database is opened at a newer version. */
public abstract class BaseMigration {
    public void onPreMigrate() {
    }

    public abstract void migrate(DatabaseWrapper database);

    public void onPostMigrate() {
    }
}
