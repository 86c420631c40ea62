// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Holds the app's GeneratedDatabaseHolder between init and close; every query and save looks up its
 * model's adapter and database here.
 */
public final class FlowManager {
    private static final String GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";
    private static Context context;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /** Loads the app's databases; they open on first use. Again with the same context it does nothing. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (holder != null) {
            if (FlowManager.context == app) return;
            close();
        }
        FlowManager.context = app;
        try {
            holder = (DatabaseHolder) Class.forName(GENERATED_HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            FlowManager.context = null;
            throw new IllegalStateException("No " + GENERATED_HOLDER + " in the app", e);
        }
    }

    /** Closes the open databases; nothing works again until the next init. */
    public static synchronized void close() {
        if (holder != null) {
            for (DatabaseDefinition database : holder.getDatabaseDefinitions()) {
                database.close();
            }
        }
        holder = null;
        context = null;
    }

    public static synchronized Context getContext() {
        if (context == null) throw new IllegalStateException("FlowManager.init has not been called");
        return context;
    }

    /** The quoted table name, e.g. `Book`. */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static ModelAdapter getInstanceAdapter(Class<?> modelClass) {
        return getModelAdapter(modelClass);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    private static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (holder == null) throw new IllegalStateException("FlowManager.init has not been called");
        DatabaseDefinition database = holder.getDatabaseForTable(table);
        if (database == null) throw new IllegalArgumentException(table.getName() + " is in no registered database");
        return database;
    }
}
