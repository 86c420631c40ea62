// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.structure.database;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

/** An open database: statements and queries with their values bound by type. */
public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    /**
     * Each argument is bound by its Java type through DatabaseUtils at 1-based positions, whereas
     * DBFlow's rawQuery takes its selection arguments as a String array.
     */
    public FlowCursor rawQuery(String sql, List<Object> args) {
        return new FlowCursor(database.rawQueryWithFactory((db, driver, editTable, query) -> {
            for (int i = 0; i < args.size(); i++) {
                DatabaseUtils.bindObjectToProgram(query, i + 1, args.get(i));
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null));
    }

    public long executeUpdateDelete(String sql, List<Object> args) {
        try (SQLiteStatement statement = database.compileStatement(sql)) {
            for (int i = 0; i < args.size(); i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        }
    }
}
