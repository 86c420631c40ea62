// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.sql;

/** Column types for AlterTableMigration.addColumn. */
public enum SQLiteType {
    INTEGER,
    TEXT
}
