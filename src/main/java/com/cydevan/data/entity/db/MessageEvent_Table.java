/*
 * Maps MessageEvent objects to the `MessageEvent` SQLite table for DBFlow. Column Property
 * constants, the SQL strings and the bind methods all use one column order: id, messageName,
 * count, userId, eventDate. The INSERT leaves out `id` so SQLite assigns it, and
 * updateAutoIncrement copies it back into the model. count, userId and eventDate are boxed types;
 * they are written as SQL NULL when null and read back as null, so absent values stay apart from
 * 0.
 */
package com.cydevan.data.entity.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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

public final class MessageEvent_Table extends ModelAdapter<MessageEvent> {
  public static final Property<Long> id = new Property<Long>(MessageEvent.class, "id");

  public static final Property<String> messageName = new Property<String>(MessageEvent.class, "messageName");

  public static final Property<Integer> count = new Property<Integer>(MessageEvent.class, "count");

  public static final Property<Long> userId = new Property<Long>(MessageEvent.class, "userId");

  public static final Property<Long> eventDate = new Property<Long>(MessageEvent.class, "eventDate");

  /**
   * Order matches the compiled INSERT and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,messageName,count,userId,eventDate};

  public MessageEvent_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MessageEvent> getModelClass() {
    return MessageEvent.class;
  }

  @Override
  public final MessageEvent newInstance() {
    return new MessageEvent();
  }

  @Override
  public final Property getProperty(String name) {
    // Adds backticks when missing, so "count" and "`count`" both map to count; unknown names throw
    // IllegalArgumentException.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`count`":
        return count;
      case "`userId`":
        return userId;
      case "`id`":
        return id;
      case "`eventDate`":
        return eventDate;
      case "`messageName`":
        return messageName;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
  }

  @Override
  public final void updateAutoIncrement(MessageEvent model, Number id) {
    // Stores the id SQLite assigned on insert.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(MessageEvent model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes `id`, which bindToStatement binds in slot 1 before the other four columns.
    return "INSERT INTO `MessageEvent`(`id`,`messageName`,`count`,`userId`,`eventDate`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // No foreign keys; `id` is the only constraint.
    return "CREATE TABLE IF NOT EXISTS `MessageEvent`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `messageName` TEXT, `count` INTEGER, `userId` INTEGER, `eventDate` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MessageEvent` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Four placeholders without `id`, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `MessageEvent`(`messageName`,`count`,`userId`,`eventDate`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`MessageEvent`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // model.id fills both the SET slot and the WHERE slot, so the row keeps its id.
    return "UPDATE `MessageEvent` SET `id`=?,`messageName`=?,`count`=?,`userId`=?,`eventDate`=? WHERE `id`=?";
  }

  @Override
  public final ModelSaver<MessageEvent> createSingleModelSaver() {
    // The auto-increment saver returns the new id to the model through updateAutoIncrement.
    return new AutoIncrementModelSaver<MessageEvent>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MessageEvent model) {
    values.put("`messageName`", model.messageName);
    // null values are stored in the ContentValues as null entries.
    values.put("`count`", model.count);
    values.put("`userId`", model.userId);
    values.put("`eventDate`", model.eventDate);
  }

  @Override
  public final void bindToContentValues(ContentValues values, MessageEvent model) {
    // Full-row values are the insert values plus `id`.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MessageEvent model,
      int start) {
    // Fills slots start+1 to start+4; the OrNull binds write SQL NULL for null fields instead of
    // failing on unboxing.
    statement.bindStringOrNull(1 + start, model.messageName);
    statement.bindNumberOrNull(2 + start, model.count);
    statement.bindNumberOrNull(3 + start, model.userId);
    statement.bindNumberOrNull(4 + start, model.eventDate);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MessageEvent model) {
    // Slot 1 is `id`, so messageName moves to slot 2 and eventDate to slot 5.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MessageEvent model) {
    // Slots 1 to 5 follow the SET order and slot 6 is the WHERE id.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.messageName);
    statement.bindNumberOrNull(3, model.count);
    statement.bindNumberOrNull(4, model.userId);
    statement.bindNumberOrNull(5, model.eventDate);
    statement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MessageEvent model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MessageEvent model) {
    // A missing or NULL id or messageName gives the default: 0 or null.
    model.id = cursor.getLongOrDefault("id");
    model.messageName = cursor.getStringOrDefault("messageName");
    // Passing null as the default keeps NULL columns null instead of 0.
    model.count = cursor.getIntOrDefault("count", null);
    model.userId = cursor.getLongOrDefault("userId", null);
    model.eventDate = cursor.getLongOrDefault("eventDate", null);
  }

  @Override
  public final boolean exists(MessageEvent model, DatabaseWrapper wrapper) {
    // An id of 0 or less skips the query and returns false; otherwise it counts rows with that id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(MessageEvent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MessageEvent model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are identified by `id` alone.
    clause.and(id.eq(model.id));
    return clause;
  }
}
