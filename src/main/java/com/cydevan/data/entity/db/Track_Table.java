/*
 * Maps Track objects to rows of the Track SQLite table through DBFlow. The static properties name
 * its eleven columns for queries. The adapter pairs each create, insert, update and delete SQL
 * string with a binder that fills the ? slots from a model in the same column order, while
 * loadFromCursor rebuilds a model from a row. The book reference is stored only as the bookID
 * foreign key to the Book table's id, and expires goes through a DateConverter taken from the
 * DatabaseHolder in the constructor. Rows are keyed by the auto-increment id, which is written
 * back into the model after insert.
 */
package com.cydevan.data.entity.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class Track_Table extends ModelAdapter<Track> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(Track.class, "id");

  public static final Property<String> name = new Property<>(Track.class, "name");

  public static final Property<String> md5 = new Property<>(Track.class, "md5");

  public static final Property<String> label = new Property<>(Track.class, "label");

  public static final Property<Integer> sortOrder = new Property<>(Track.class, "sortOrder");

  public static final Property<Long> runtime = new Property<>(Track.class, "runtime");

  public static final Property<Double> size = new Property<>(Track.class, "size");

  public static final Property<String> license = new Property<>(Track.class, "license");

  /**
   * expires is a Date in the model and an INTEGER in the table; the getter takes the DateConverter
   * from the registered Track adapter.
   */
  public static final TypeConvertedProperty<Long, Date> expires = new TypeConvertedProperty<>(Track.class, "expires", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Track_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
      });

  public static final Property<Boolean> isDownloaded = new Property<>(Track.class, "isDownloaded");

  /**
   * bookID has no field of its own in Track; it is the column that holds book.id.
   */
  public static final Property<Long> bookID = new Property<>(Track.class, "bookID");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,md5,label,sortOrder,runtime,size,license,expires,isDownloaded,bookID};

  private final DateConverter global_typeConverterDateConverter;

  public Track_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder must map Date to a DateConverter or this cast fails; every read and write of
    // expires uses this instance.
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Track> getModelClass() {
    return Track.class;
  }

  @Override
  public final String getTableName() {
    return "`Track`";
  }

  @Override
  public final Track newInstance() {
    return new Track();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets "bookID" and "`bookID`" both match; names of other tables' columns throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`md5`": {
        return md5;
      }
      case "`label`": {
        return label;
      }
      case "`sortOrder`": {
        return sortOrder;
      }
      case "`runtime`": {
        return runtime;
      }
      case "`size`": {
        return size;
      }
      case "`license`": {
        return license;
      }
      case "`expires`": {
        return expires;
      }
      case "`isDownloaded`": {
        return isDownloaded;
      }
      case "`bookID`": {
        return bookID;
      }
      default:
      {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Track model,
      Number id) {
    // Receives the id SQLite assigned on insert, so later updates and deletes can find the row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Track model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<Track> createSingleModelSaver() {
    return new AutoIncrementModelSaver<Track>();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same as the insert query plus id in the first slot, so a model inserted with this query
    // keeps the id it already carries.
    return "INSERT INTO `Track`(`id`,`name`,`md5`,`label`,`sortOrder`,`runtime`,`size`,`license`,`expires`,`isDownloaded`,`bookID`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // name is UNIQUE with ON CONFLICT FAIL, so writing a second track with an existing name fails
    // the statement. bookID references the id column of whatever table name FlowManager gives for
    // Book, with no action taken on update or delete.
    return "CREATE TABLE IF NOT EXISTS `Track`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT UNIQUE ON CONFLICT FAIL, `md5` TEXT, `label` TEXT, `sortOrder` INTEGER, `runtime` INTEGER,"
            + " `size` REAL, `license` TEXT, `expires` INTEGER, `isDownloaded` INTEGER, `bookID` INTEGER, FOREIGN KEY(`bookID`) REFERENCES " + FlowManager.getTableName(Book.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Track model) {
    // Covers every column but id: a null string or a null expires becomes SQL NULL, isDownloaded
    // is stored as 1 or 0, and a missing book stores a NULL bookID.
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`md5`", model.md5 != null ? model.md5 : null);
    values.put("`label`", model.label != null ? model.label : null);
    values.put("`sortOrder`", model.sortOrder);
    values.put("`runtime`", model.runtime);
    values.put("`size`", model.size);
    values.put("`license`", model.license != null ? model.license : null);
    values.put("`expires`", model.expires != null ? global_typeConverterDateConverter.getDBValue(model.expires) : null);
    values.put("`isDownloaded`", model.isDownloaded ? 1 : 0);
    // Only the book's id is kept; none of its other fields are written here.
    if (model.book != null) {
      values.put("`bookID`", model.book.id);
    } else {
      values.putNull("`bookID`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Track model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Track model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Track model, int start) {
    // Slots run from start+1 to start+10 in column order: start 0 fits the ten-slot insert query,
    // and start 1 fits the eleven-slot compiled query after id. For example, with start 1, name
    // lands in slot 2 and bookID in slot 11.
    statement.bindStringOrNull(start + 1, model.name != null ? model.name : null);
    statement.bindStringOrNull(start + 2, model.md5 != null ? model.md5 : null);
    statement.bindStringOrNull(start + 3, model.label != null ? model.label : null);
    statement.bindLong(start + 4, model.sortOrder);
    statement.bindLong(start + 5, model.runtime);
    statement.bindDouble(start + 6, model.size);
    statement.bindStringOrNull(start + 7, model.license != null ? model.license : null);
    statement.bindNumberOrNull(start + 8, model.expires != null ? global_typeConverterDateConverter.getDBValue(model.expires) : null);
    statement.bindLong(start + 9, model.isDownloaded ? 1 : 0);
    if (model.book != null) {
      statement.bindLong(start + 10, model.book.id);
    } else {
      statement.bindNull(start + 10);
    }
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Track`(`name`,`md5`,`label`,`sortOrder`,`runtime`,`size`,`license`,`expires`,`isDownloaded`,`bookID`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Track model) {
    // Slot 1 writes id and slot 12 selects the row, both from model.id, so the key is unchanged
    // while the other ten columns are overwritten.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.name != null ? model.name : null);
    statement.bindStringOrNull(3, model.md5 != null ? model.md5 : null);
    statement.bindStringOrNull(4, model.label != null ? model.label : null);
    statement.bindLong(5, model.sortOrder);
    statement.bindLong(6, model.runtime);
    statement.bindDouble(7, model.size);
    statement.bindStringOrNull(8, model.license != null ? model.license : null);
    statement.bindNumberOrNull(9, model.expires != null ? global_typeConverterDateConverter.getDBValue(model.expires) : null);
    statement.bindLong(10, model.isDownloaded ? 1 : 0);
    if (model.book != null) {
      statement.bindLong(11, model.book.id);
    } else {
      statement.bindNull(11);
    }
    statement.bindLong(12, model.id);
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Track` SET `id`=?,`name`=?,`md5`=?,`label`=?,`sortOrder`=?,`runtime`=?,`size`=?,`license`=?,`expires`=?,`isDownloaded`=?,`bookID`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Track` WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Track model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Track model) {
    // Columns are read by name, so a row missing some columns still loads, with the cursor's
    // default values for those fields.
    model.id = cursor.getLongOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.md5 = cursor.getStringOrDefault("md5");
    model.label = cursor.getStringOrDefault("label");
    model.sortOrder = cursor.getIntOrDefault("sortOrder");
    model.runtime = cursor.getLongOrDefault("runtime");
    model.size = cursor.getDoubleOrDefault("size");
    model.license = cursor.getStringOrDefault("license");
    // A missing or NULL expires passes null to the converter instead of reading a long.
    int index_expires = cursor.getColumnIndex("expires");
    if (index_expires != -1 && !cursor.isNull(index_expires)) {
      model.expires = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_expires));
    } else {
      model.expires = global_typeConverterDateConverter.getModelValue(null);
    }
    // A missing or NULL isDownloaded reads as false, the same as the field's initial value.
    int index_isDownloaded = cursor.getColumnIndex("isDownloaded");
    if (index_isDownloaded != -1 && !cursor.isNull(index_isDownloaded)) {
      model.isDownloaded = cursor.getBoolean(index_isDownloaded);
    } else {
      model.isDownloaded = false;
    }
    // The book is rebuilt as a bare Book holding only its id, and its other fields keep their
    // defaults; a missing or NULL bookID leaves book null.
    int index_bookID = cursor.getColumnIndex("bookID");
    if (index_bookID != -1 && !cursor.isNull(index_bookID)) {
      model.book = new Book();
      model.book.id = cursor.getLong(index_bookID);
    } else {
      model.book = null;
    }
  }

  @Override
  public final boolean exists(Track model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as unsaved and returns false without a query; otherwise a row with
    // that id must be present.
    return model.id > 0
    && SQLite.selectCountOf()
    .from(Track.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Track model) {
    // The key is id alone, so this one-term clause is the filter that exists uses.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
