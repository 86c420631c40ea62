/*
 * Maps PendingOrder objects to rows of the PendingOrder SQLite table through DBFlow. The static
 * properties name its ten columns for building queries. The adapter pairs each create, insert,
 * update and delete SQL string with a binder that fills that statement's ? slots from a model in
 * the same column order, and loadFromCursor rebuilds a model from a row. Rows are keyed by the
 * auto-increment id, which is written back into the model after an insert. isComplete is the one
 * column stored through a type converter, taken from the DatabaseHolder once in the constructor
 * and used by every binder.
 */
package com.cydevan.data.entity.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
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

public final class PendingOrder_Table extends ModelAdapter<PendingOrder> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(PendingOrder.class, "id");

  public static final Property<Long> userId = new Property<>(PendingOrder.class, "userId");

  public static final Property<String> sku = new Property<>(PendingOrder.class, "sku");

  public static final Property<String> transactionId = new Property<>(PendingOrder.class, "transactionId");

  public static final Property<String> token = new Property<>(PendingOrder.class, "token");

  public static final Property<String> price = new Property<>(PendingOrder.class, "price");

  public static final Property<String> purchaseToken = new Property<>(PendingOrder.class, "purchaseToken");

  public static final Property<Long> purchaseTime = new Property<>(PendingOrder.class, "purchaseTime");

  public static final Property<String> productId = new Property<>(PendingOrder.class, "productId");

  /**
   * Stored as an INTEGER but read as a Boolean; the getter takes the converter from the adapter
   * registered for the model class, so queries built on this property convert values with the same
   * BooleanConverter the binders use.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isComplete = new TypeConvertedProperty<>(PendingOrder.class, "isComplete", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((PendingOrder_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
        }
      });

  /**
   * Column order here matches the order used in the creation and compiled insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,userId,sku,transactionId,token,price,purchaseToken,purchaseTime,productId,isComplete};

  private final BooleanConverter global_typeConverterBooleanConverter;

  public PendingOrder_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder must map Boolean to a BooleanConverter or this cast fails; every read and write
    // of isComplete depends on this field being set here.
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<PendingOrder> getModelClass() {
    return PendingOrder.class;
  }

  @Override
  public final String getTableName() {
    return "`" + "PendingOrder" + "`";
  }

  @Override
  public final PendingOrder newInstance() {
    return new PendingOrder();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both bare and backtick-quoted names match, e.g. "sku" and "`sku`" both
    // give sku; any other name, including a column of another table, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`userId`": {
        return userId;
      }
      case "`sku`": {
        return sku;
      }
      case "`transactionId`": {
        return transactionId;
      }
      case "`token`": {
        return token;
      }
      case "`price`": {
        return price;
      }
      case "`purchaseToken`": {
        return purchaseToken;
      }
      case "`purchaseTime`": {
        return purchaseTime;
      }
      case "`productId`": {
        return productId;
      }
      case "`isComplete`": {
        return isComplete;
      }
      default:
      {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(PendingOrder model,
      Number id) {
    // Receives the id SQLite assigned on insert, so later updates and deletes can find the row by
    // that key.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(PendingOrder model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<PendingOrder> createSingleModelSaver() {
    return new AutoIncrementModelSaver<PendingOrder>();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same as getInsertStatementQuery plus id in the first slot, so a model inserted with this
    // query keeps the id it already carries.
    return "INSERT INTO `PendingOrder`(`id`,`userId`,`sku`,`transactionId`,`token`,`price`,`purchaseToken`,`purchaseTime`,`productId`,`isComplete`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PendingOrder`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER, `sku` TEXT, `transactionId` TEXT, `token` TEXT, `price` TEXT, `purchaseToken` TEXT, `purchaseTime` INTEGER,"
            + " `productId` TEXT, `isComplete` INTEGER)";
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      PendingOrder model) {
    // Fills every column but id, leaving the key to SQLite; userId and purchaseTime are primitives
    // and always get a value, while null strings and a null isComplete become SQL NULL.
    values.put("`userId`", model.userId);
    values.put("`sku`", model.sku != null ? model.sku : null);
    values.put("`transactionId`", model.transactionId != null ? model.transactionId : null);
    values.put("`token`", model.token != null ? model.token : null);
    values.put("`price`", model.price != null ? model.price : null);
    values.put("`purchaseToken`", model.purchaseToken != null ? model.purchaseToken : null);
    values.put("`purchaseTime`", model.purchaseTime);
    values.put("`productId`", model.productId != null ? model.productId : null);
    // The converter turns the Boolean into its integer form; a null isComplete skips the converter
    // and stores NULL.
    values.put("`isComplete`", model.isComplete != null ? global_typeConverterBooleanConverter.getDBValue(model.isComplete) : null);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      PendingOrder model) {
    // Adds id to the insert values so the row is written under its current key.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      PendingOrder model) {
    // id takes slot 1 of the compiled statement; the remaining nine columns follow from slot 2.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      PendingOrder model, int start) {
    // Slots run from start+1 to start+9 in column order: start 0 fits the nine-slot insert query,
    // and start 1 fits the ten-slot compiled query after id in slot 1. For example, with start 1,
    // userId goes to slot 2 and isComplete to slot 10.
    statement.bindLong(start + 1, model.userId);
    statement.bindStringOrNull(start + 2, model.sku != null ? model.sku : null);
    statement.bindStringOrNull(start + 3, model.transactionId != null ? model.transactionId : null);
    statement.bindStringOrNull(start + 4, model.token != null ? model.token : null);
    statement.bindStringOrNull(start + 5, model.price != null ? model.price : null);
    statement.bindStringOrNull(start + 6, model.purchaseToken != null ? model.purchaseToken : null);
    statement.bindLong(start + 7, model.purchaseTime);
    statement.bindStringOrNull(start + 8, model.productId != null ? model.productId : null);
    statement.bindNumberOrNull(start + 9, model.isComplete != null ? global_typeConverterBooleanConverter.getDBValue(model.isComplete) : null);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PendingOrder`(`userId`,`sku`,`transactionId`,`token`,`price`,`purchaseToken`,`purchaseTime`,`productId`,`isComplete`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      PendingOrder model) {
    // Slot 1 sets id and slot 11 selects the row, both from model.id, so the key stays the same
    // while the other nine columns are overwritten.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.userId);
    statement.bindStringOrNull(3, model.sku != null ? model.sku : null);
    statement.bindStringOrNull(4, model.transactionId != null ? model.transactionId : null);
    statement.bindStringOrNull(5, model.token != null ? model.token : null);
    statement.bindStringOrNull(6, model.price != null ? model.price : null);
    statement.bindStringOrNull(7, model.purchaseToken != null ? model.purchaseToken : null);
    statement.bindLong(8, model.purchaseTime);
    statement.bindStringOrNull(9, model.productId != null ? model.productId : null);
    statement.bindNumberOrNull(10, model.isComplete != null ? global_typeConverterBooleanConverter.getDBValue(model.isComplete) : null);
    statement.bindLong(11, model.id);
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PendingOrder` SET `id`=?,`userId`=?,`sku`=?,`transactionId`=?,`token`=?,`price`=?,`purchaseToken`=?,`purchaseTime`=?,`productId`=?,`isComplete`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PendingOrder` WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      PendingOrder model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      PendingOrder model) {
    // Columns are read by name, so a row missing some columns still loads, with the cursor's
    // default values for those fields.
    model.id = cursor.getLongOrDefault("id");
    model.userId = cursor.getLongOrDefault("userId");
    model.sku = cursor.getStringOrDefault("sku");
    model.transactionId = cursor.getStringOrDefault("transactionId");
    model.token = cursor.getStringOrDefault("token");
    model.price = cursor.getStringOrDefault("price");
    model.purchaseToken = cursor.getStringOrDefault("purchaseToken");
    model.purchaseTime = cursor.getLongOrDefault("purchaseTime");
    model.productId = cursor.getStringOrDefault("productId");
    // isComplete is read by index so that a missing (-1) or NULL column hands null to the
    // converter instead of reading an int.
    int index_isComplete = cursor.getColumnIndex("isComplete");
    if (index_isComplete != -1 && !cursor.isNull(index_isComplete)) {
      model.isComplete = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isComplete));
    } else {
      model.isComplete = global_typeConverterBooleanConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(PendingOrder model, DatabaseWrapper wrapper) {
    // An id of 0 or less is treated as never saved and returns false without a query; otherwise a
    // row with that id must exist.
    return model.id > 0
    && SQLite.selectCountOf()
    .from(PendingOrder.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PendingOrder model) {
    // The key is id alone, so this one-term clause is the filter that exists uses.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
