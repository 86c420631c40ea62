package com.raizlabs.android.dbflow.config;

import com.cydevan.data.db.DownpourDB;
import com.cydevan.data.entity.db.Book_Table;
import com.cydevan.data.entity.db.Bookmark_Table;
import com.cydevan.data.entity.db.MessageEvent_Table;
import com.cydevan.data.entity.db.PendingOrder_Table;
import com.cydevan.data.entity.db.Track_Table;
import com.cydevan.data.entity.db.User_Table;
import com.dorvevia.migration.db.BookOld_Table;
import com.dorvevia.migration.db.BookmarkOld_Table;
import com.dorvevia.migration.db.MessageEventOld_Table;
import com.dorvevia.migration.db.PendingOrderOld_Table;
import com.dorvevia.migration.db.TrackOld_Table;
import com.dorvevia.migration.db.UserOld_Table;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * What DBFlow's annotation processor would generate (it is not run here): the type converters the
 * adapters ask for and the app's database definitions. FlowManager.init loads it by name. The
 * migrations carry no @Migration, so none is registered.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    BooleanConverter booleanConverter = new BooleanConverter();
    putTypeConverter(Boolean.class, booleanConverter);
    putTypeConverter(boolean.class, booleanConverter);
    putTypeConverter(Date.class, new DateConverter());
    new AppDatabase_Database(this);
    new DownpourDBOld_Database(this);
  }

  /** com.cydevan.data.entity.db.AppDatabase: the earlier version's models. */
  public static final class AppDatabase_Database extends DatabaseDefinition {
    public AppDatabase_Database(DatabaseHolder holder) {
      addModelAdapter(new Book_Table(holder, this), holder);
      addModelAdapter(new Track_Table(holder, this), holder);
      addModelAdapter(new Bookmark_Table(this), holder);
      addModelAdapter(new User_Table(this), holder);
      addModelAdapter(new PendingOrder_Table(holder, this), holder);
      addModelAdapter(new MessageEvent_Table(this), holder);
    }

    @Override
    public final String getDatabaseName() {
      return DownpourDB.NAME;
    }

    @Override
    public final int getDatabaseVersion() {
      return DownpourDB.VERSION;
    }
  }

  /**
   * com.dorvevia.migration.db.DownpourDB: the program's reading models of the same file (their Book
   * table has isDrm where AppDatabase's has drm, so they keep their own definition).
   */
  public static final class DownpourDBOld_Database extends DatabaseDefinition {
    public DownpourDBOld_Database(DatabaseHolder holder) {
      addModelAdapter(new BookOld_Table(holder, this), holder);
      addModelAdapter(new TrackOld_Table(holder, this), holder);
      addModelAdapter(new BookmarkOld_Table(this), holder);
      addModelAdapter(new UserOld_Table(this), holder);
      addModelAdapter(new PendingOrderOld_Table(holder, this), holder);
      addModelAdapter(new MessageEventOld_Table(this), holder);
    }

    @Override
    public final String getDatabaseName() {
      return com.dorvevia.migration.db.DownpourDB.NAME;
    }

    @Override
    public final int getDatabaseVersion() {
      return com.dorvevia.migration.db.DownpourDB.VERSION;
    }
  }
}
