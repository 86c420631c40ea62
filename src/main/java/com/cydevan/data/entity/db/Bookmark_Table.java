/*
 * Maps Bookmark objects to the `Bookmark` SQLite table for the DBFlow library. The Property
 * constants name the columns for typed queries, the SQL strings cover create, insert, update and
 * delete, and the bind methods fill their placeholders in the same column order. loadFromCursor
 * rebuilds a model from a row. The linked Book is stored only as its id in `bookID`, and is read
 * back as a Book holding just that id. Because the INSERT leaves out `id`, SQLite assigns it and
 * updateAutoIncrement writes it back into the model.
 */
package com.cydevan.data.entity.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Bookmark_Table extends ModelAdapter<Bookmark> {
  public static final Property<Long> id = new Property<Long>(Bookmark.class, "id");

  public static final Property<Integer> trackIndex = new Property<Integer>(Bookmark.class, "trackIndex");

  public static final Property<Long> position = new Property<Long>(Bookmark.class, "position");

  public static final Property<String> trackName = new Property<String>(Bookmark.class, "trackName");

  public static final Property<Long> date = new Property<Long>(Bookmark.class, "date");

  public static final Property<String> note = new Property<String>(Bookmark.class, "note");

  public static final Property<Long> bookID = new Property<Long>(Bookmark.class, "bookID");

  /**
   * Order matches the column order of the compiled INSERT and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,trackIndex,position,trackName,date,note,bookID};

  public Bookmark_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Bookmark> getModelClass() {
    return Bookmark.class;
  }

  @Override
  public final Bookmark newInstance() {
    return new Bookmark();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks, so both "note" and "`note`" become "`note`" and match a case;
    // any other name throws.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`date`":
        return date;
      case "`note`":
        return note;
      case "`bookID`":
        return bookID;
      case "`id`":
        return id;
      case "`position`":
        return position;
      case "`trackName`":
        return trackName;
      case "`trackIndex`":
        return trackIndex;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
  }

  @Override
  public final void updateAutoIncrement(Bookmark model, Number id) {
    // Receives the row id SQLite assigned on insert; longValue accepts whatever Number type the
    // caller passes.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Bookmark model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike the plain INSERT, this one includes `id`, which is why bindToStatement puts the id in
    // slot 1 and shifts the other columns by one.
    return "INSERT INTO `Bookmark`(`id`,`trackIndex`,`position`,`trackName`,`date`,`note`,`bookID`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `bookID` references the Book table, whose name is looked up at run time; NO ACTION means
    // deleting or renumbering a Book leaves its bookmarks' `bookID` unchanged.
    return "CREATE TABLE IF NOT EXISTS `Bookmark`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `trackIndex` INTEGER, `position` INTEGER, `trackName` TEXT, `date` INTEGER, `note` TEXT, `bookID` INTEGER, FOREIGN KEY(`bookID`) REFERENCES "+ FlowManager.getTableName(Book.class) +"(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Bookmark` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Six placeholders without `id`, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `Bookmark`(`trackIndex`,`position`,`trackName`,`date`,`note`,`bookID`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Bookmark`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight placeholders: `id` is set from model.id and also matched in WHERE, so an update never
    // moves a row to another id.
    return "UPDATE `Bookmark` SET `id`=?,`trackIndex`=?,`position`=?,`trackName`=?,`date`=?,`note`=?,`bookID`=? WHERE `id`=?";
  }

  @Override
  public final ModelSaver<Bookmark> createSingleModelSaver() {
    // The auto-increment saver is what lets an insert hand the new id back through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<Bookmark>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Bookmark model) {
    values.put("`trackIndex`", model.trackIndex);
    values.put("`position`", model.position);
    values.put("`trackName`", model.trackName);
    values.put("`date`", model.date);
    values.put("`note`", model.note);
    // Only the book's id is saved; a missing book writes SQL NULL rather than 0.
    if (model.book != null) {
      values.put("`bookID`", model.book.id);
    } else {
      values.putNull("`bookID`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Bookmark model) {
    // Full-row values are the insert values plus `id`.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Bookmark model, int start) {
    // Fills slots start+1 to start+6: with start 0 that matches the six-column INSERT, with start
    // 1 it fills slots 2 to 7 of the compiled INSERT after `id`. trackIndex and position go
    // through bindLong, while date uses bindNumberOrNull because it may be null.
    statement.bindLong(1 + start, model.trackIndex);
    statement.bindLong(2 + start, model.position);
    statement.bindStringOrNull(3 + start, model.trackName);
    statement.bindNumberOrNull(4 + start, model.date);
    statement.bindStringOrNull(5 + start, model.note);
    if (model.book != null) {
      statement.bindLong(6 + start, model.book.id);
    } else {
      statement.bindNull(6 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Bookmark model) {
    // Slot 1 is `id`; the offset of 1 moves trackIndex to slot 2 and bookID to slot 7.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Bookmark model) {
    statement.bindLong(1, model.id);
    // Slots 2 to 7 follow the SET order of the UPDATE, and slot 8 is the WHERE id.
    statement.bindLong(2, model.trackIndex);
    statement.bindLong(3, model.position);
    statement.bindStringOrNull(4, model.trackName);
    statement.bindNumberOrNull(5, model.date);
    statement.bindStringOrNull(6, model.note);
    if (model.book != null) {
      statement.bindLong(7, model.book.id);
    } else {
      statement.bindNull(7);
    }
    statement.bindLong(8, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Bookmark model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Bookmark model) {
    // Missing or NULL columns give default values: 0 for id, trackIndex and position. date is
    // given null as its default, so a NULL date stays null instead of becoming 0.
    model.id = cursor.getLongOrDefault("id");
    model.trackIndex = cursor.getIntOrDefault("trackIndex");
    model.position = cursor.getLongOrDefault("position");
    model.trackName = cursor.getStringOrDefault("trackName");
    model.date = cursor.getLongOrDefault("date", null);
    model.note = cursor.getStringOrDefault("note");
    // The column may be absent from a partial projection (index -1) or NULL; in either case book
    // is cleared.
    int index_bookID = cursor.getColumnIndex("bookID");
    if (index_bookID != -1 && !cursor.isNull(index_bookID)) {
      // The Book holds only its id; its other fields stay at their defaults until the caller loads
      // it.
      model.book = new Book();
      model.book.id = cursor.getLong(index_bookID);
    } else {
      model.book = null;
    }
  }

  @Override
  public final boolean exists(Bookmark model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the model was never inserted, so the count query is skipped and
    // false is returned.
    return model.id > 0 && SQLite.selectCountOf()
    .from(Bookmark.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Bookmark model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are identified by `id` alone.
    clause.and(id.eq(model.id));
    return clause;
  }
}
