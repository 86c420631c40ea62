package com.cydevan.data.entity.db;

import com.cydevan.data.db.DownpourDB;
import com.raizlabs.android.dbflow.annotation.Database;

/**
 * The DBFlow database of the models in this package (Downpour.db). Its definition, with the
 * models' adapters, is registered by GeneratedDatabaseHolder.
 */
@Database(name = DownpourDB.NAME, version = DownpourDB.VERSION)
public final class AppDatabase {
}
