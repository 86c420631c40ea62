/*
 * Maps the User model to and from a SQLite table named `User` for DBFlow. Static Property objects
 * name each column for building queries, and getProperty resolves a column name to one of them.
 * Writes fill the placeholders of the fixed SQL strings below through the bind methods, or fill
 * ContentValues; reads go through loadFromCursor. The id column is an autoincrement primary key:
 * the plain insert leaves it out and updateAutoIncrement stores the generated key back, while
 * update, delete and exists find the row by id. Each bind method must follow the column order of
 * its matching SQL string.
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

/**
 * Holds no per-row state; every method reads or writes the User instance it is given, so one
 * adapter can serve all User rows.
 */
public final class User_Table extends ModelAdapter<User> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(User.class, "id");

  public static final Property<String> userName = new Property<>(User.class, "userName");

  public static final Property<String> sessionID = new Property<>(User.class, "sessionID");

  public static final Property<Boolean> isLoggedIn = new Property<>(User.class, "isLoggedIn");

  public static final Property<Integer> skipAmountIndex = new Property<>(User.class, "skipAmountIndex");

  public static final Property<Integer> credits = new Property<>(User.class, "credits");

  public static final Property<String> algoliaAppId = new Property<>(User.class, "algoliaAppId");

  public static final Property<String> algoliaApiKey = new Property<>(User.class, "algoliaApiKey");

  public static final Property<String> algoliaIndexName = new Property<>(User.class, "algoliaIndexName");

  public static final Property<Integer> playSpeedIndex = new Property<>(User.class, "playSpeedIndex");

  public static final Property<Boolean> cellDownloadsAllowed = new Property<>(User.class, "cellDownloadsAllowed");

  public static final Property<Boolean> askToSync = new Property<>(User.class, "askToSync");

  /**
   * The only nullable numeric column; it is bound, stored and read with null kept as null instead
   * of turned into 0.
   */
  public static final Property<Long> activeBook = new Property<>(User.class, "activeBook");

  public static final Property<String> currentView = new Property<>(User.class, "currentView");

  public static final Property<Integer> lastSort = new Property<>(User.class, "lastSort");

  public static final Property<Integer> lastFilter = new Property<>(User.class, "lastFilter");

  public static final Property<Boolean> isAsc = new Property<>(User.class, "isAsc");

  public static final Property<Boolean> hasBeenMigrated = new Property<>(User.class, "hasBeenMigrated");

  public static final Property<Boolean> storeBooksOnSD = new Property<>(User.class, "storeBooksOnSD");

  /**
   * Same order as the columns in the creation and compiled insert queries, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,userName,sessionID,isLoggedIn,skipAmountIndex,credits,algoliaAppId,algoliaApiKey,algoliaIndexName,playSpeedIndex,cellDownloadsAllowed,askToSync,activeBook,currentView,lastSort,lastFilter,isAsc,hasBeenMigrated,storeBooksOnSD};

  public User_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<User> getModelClass() {
    return User.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "credits" and "`credits`" both match the
    // case for `credits` below.
    final String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`userName`": {
        return userName;
      }
      case "`sessionID`": {
        return sessionID;
      }
      case "`isLoggedIn`": {
        return isLoggedIn;
      }
      case "`skipAmountIndex`": {
        return skipAmountIndex;
      }
      case "`credits`": {
        return credits;
      }
      case "`algoliaAppId`": {
        return algoliaAppId;
      }
      case "`algoliaApiKey`": {
        return algoliaApiKey;
      }
      case "`algoliaIndexName`": {
        return algoliaIndexName;
      }
      case "`playSpeedIndex`": {
        return playSpeedIndex;
      }
      case "`cellDownloadsAllowed`": {
        return cellDownloadsAllowed;
      }
      case "`askToSync`": {
        return askToSync;
      }
      case "`activeBook`": {
        return activeBook;
      }
      case "`currentView`": {
        return currentView;
      }
      case "`lastSort`": {
        return lastSort;
      }
      case "`lastFilter`": {
        return lastFilter;
      }
      case "`isAsc`": {
        return isAsc;
      }
      case "`hasBeenMigrated`": {
        return hasBeenMigrated;
      }
      case "`storeBooksOnSD`": {
        return storeBooksOnSD;
      }
      // Any name that is not one of this table's 19 columns ends here, so a typo or another
      // table's column fails at once instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(User model,
      Number id) {
  		// Called once the insert has produced a row key, so the in-memory model gets the id that
  		// later updates, deletes and exists checks use.
  		model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(User model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<User> createSingleModelSaver() {
    // Uses the saver variant for models whose key the database generates, so id is left out of the
    // plain insert and assigned afterwards.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`User`";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
    // Slots are offset by start so one method serves both insert forms: with start 0, userName
    // goes to slot 1 of the 18-placeholder insert query; with start 1, it goes to slot 2 of the
    // compiled query, after id in slot 1.
    statement.bindStringOrNull(1 + start, model.userName);
    statement.bindStringOrNull(2 + start, model.sessionID);
    // SQLite has no boolean type, so each flag is stored as 1 or 0 in an INTEGER column and read
    // back in loadFromCursor.
    statement.bindLong(3 + start, model.isLoggedIn ? 1L : 0L);
    statement.bindLong(4 + start, (long) model.skipAmountIndex);
    statement.bindLong(5 + start, (long) model.credits);
    statement.bindStringOrNull(6 + start, model.algoliaAppId);
    statement.bindStringOrNull(7 + start, model.algoliaApiKey);
    statement.bindStringOrNull(8 + start, model.algoliaIndexName);
    statement.bindLong(9 + start, (long) model.playSpeedIndex);
    statement.bindLong(10 + start, model.cellDownloadsAllowed ? 1L : 0L);
    statement.bindLong(11 + start, model.askToSync ? 1L : 0L);
    // bindNumberOrNull writes SQL NULL when activeBook is null, where bindLong on an unboxed value
    // would throw.
    statement.bindNumberOrNull(12 + start, model.activeBook);
    statement.bindStringOrNull(13 + start, model.currentView);
    statement.bindLong(14 + start, (long) model.lastSort);
    statement.bindLong(15 + start, (long) model.lastFilter);
    statement.bindLong(16 + start, model.isAsc ? 1L : 0L);
    statement.bindLong(17 + start, model.hasBeenMigrated ? 1L : 0L);
    statement.bindLong(18 + start, model.storeBooksOnSD ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, User model) {
    // Fills slot 1 with id and then shifts every other column up by one, matching
    // getCompiledStatementQuery, which lists id first.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, User model) {
    // The update query has 20 placeholders: 19 in SET, starting with id, and one in WHERE, so id
    // is bound both here and in slot 20.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.userName);
    statement.bindStringOrNull(3, model.sessionID);
    statement.bindLong(4, model.isLoggedIn ? 1L : 0L);
    statement.bindLong(5, (long) model.skipAmountIndex);
    statement.bindLong(6, (long) model.credits);
    statement.bindStringOrNull(7, model.algoliaAppId);
    statement.bindStringOrNull(8, model.algoliaApiKey);
    statement.bindStringOrNull(9, model.algoliaIndexName);
    statement.bindLong(10, (long) model.playSpeedIndex);
    statement.bindLong(11, model.cellDownloadsAllowed ? 1L : 0L);
    statement.bindLong(12, model.askToSync ? 1L : 0L);
    statement.bindNumberOrNull(13, model.activeBook);
    statement.bindStringOrNull(14, model.currentView);
    statement.bindLong(15, (long) model.lastSort);
    statement.bindLong(16, (long) model.lastFilter);
    statement.bindLong(17, model.isAsc ? 1L : 0L);
    statement.bindLong(18, model.hasBeenMigrated ? 1L : 0L);
    statement.bindLong(19, model.storeBooksOnSD ? 1L : 0L);
    // This WHERE value picks the row; since SET also writes the same id, the key stays unchanged.
    statement.bindLong(20, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, User model) {
    // Fills the only placeholder of the delete query, so at most one row goes, the one whose key
    // matches.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, User model) {
    // Keys are backtick-quoted to match the column names used in the SQL strings; id goes first
    // and then every other column is added.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, User model) {
    // Leaves out id, so the key can be generated on insert; null strings are stored as SQL NULL.
    values.put("`userName`", model.userName != null ? model.userName : null);
    values.put("`sessionID`", model.sessionID != null ? model.sessionID : null);
    values.put("`isLoggedIn`", model.isLoggedIn ? 1 : 0);
    values.put("`skipAmountIndex`", model.skipAmountIndex);
    values.put("`credits`", model.credits);
    values.put("`algoliaAppId`", model.algoliaAppId != null ? model.algoliaAppId : null);
    values.put("`algoliaApiKey`", model.algoliaApiKey != null ? model.algoliaApiKey : null);
    values.put("`algoliaIndexName`", model.algoliaIndexName != null ? model.algoliaIndexName : null);
    values.put("`playSpeedIndex`", model.playSpeedIndex);
    values.put("`cellDownloadsAllowed`", model.cellDownloadsAllowed ? 1 : 0);
    values.put("`askToSync`", model.askToSync ? 1 : 0);
    // A null activeBook is put as null, keeping the column NULL instead of 0.
    values.put("`activeBook`", model.activeBook != null ? model.activeBook : null);
    values.put("`currentView`", model.currentView != null ? model.currentView : null);
    values.put("`lastSort`", model.lastSort);
    values.put("`lastFilter`", model.lastFilter);
    values.put("`isAsc`", model.isAsc ? 1 : 0);
    values.put("`hasBeenMigrated`", model.hasBeenMigrated ? 1 : 0);
    values.put("`storeBooksOnSD`", model.storeBooksOnSD ? 1 : 0);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, User model) {
    // The OrDefault getters give 0, or null for strings, when a column is absent from the cursor
    // or holds NULL, so partial projections still load without throwing.
    model.id = cursor.getLongOrDefault("id");
    model.userName = cursor.getStringOrDefault("userName");
    model.sessionID = cursor.getStringOrDefault("sessionID");
    // Flags are read by hand: a column missing from the projection (index -1) or a NULL value
    // gives false instead of an error.
    int index_isLoggedIn = cursor.getColumnIndex("isLoggedIn");
    if (index_isLoggedIn != -1 && !cursor.isNull(index_isLoggedIn)) {
      model.isLoggedIn = cursor.getBoolean(index_isLoggedIn);
    } else {
      model.isLoggedIn = false;
    }
    model.skipAmountIndex = cursor.getIntOrDefault("skipAmountIndex");
    model.credits = cursor.getIntOrDefault("credits");
    model.algoliaAppId = cursor.getStringOrDefault("algoliaAppId");
    model.algoliaApiKey = cursor.getStringOrDefault("algoliaApiKey");
    model.algoliaIndexName = cursor.getStringOrDefault("algoliaIndexName");
    model.playSpeedIndex = cursor.getIntOrDefault("playSpeedIndex");
    int index_cellDownloadsAllowed = cursor.getColumnIndex("cellDownloadsAllowed");
    if (index_cellDownloadsAllowed != -1 && !cursor.isNull(index_cellDownloadsAllowed)) {
      model.cellDownloadsAllowed = cursor.getBoolean(index_cellDownloadsAllowed);
    } else {
      model.cellDownloadsAllowed = false;
    }
    int index_askToSync = cursor.getColumnIndex("askToSync");
    if (index_askToSync != -1 && !cursor.isNull(index_askToSync)) {
      model.askToSync = cursor.getBoolean(index_askToSync);
    } else {
      model.askToSync = false;
    }
    // The explicit null default keeps a missing or NULL activeBook as null, unlike the int
    // columns, which fall back to 0.
    model.activeBook = cursor.getLongOrDefault("activeBook", null);
    model.currentView = cursor.getStringOrDefault("currentView");
    model.lastSort = cursor.getIntOrDefault("lastSort");
    model.lastFilter = cursor.getIntOrDefault("lastFilter");
    int index_isAsc = cursor.getColumnIndex("isAsc");
    if (index_isAsc != -1 && !cursor.isNull(index_isAsc)) {
      model.isAsc = cursor.getBoolean(index_isAsc);
    } else {
      model.isAsc = false;
    }
    int index_hasBeenMigrated = cursor.getColumnIndex("hasBeenMigrated");
    if (index_hasBeenMigrated != -1 && !cursor.isNull(index_hasBeenMigrated)) {
      model.hasBeenMigrated = cursor.getBoolean(index_hasBeenMigrated);
    } else {
      model.hasBeenMigrated = false;
    }
    int index_storeBooksOnSD = cursor.getColumnIndex("storeBooksOnSD");
    if (index_storeBooksOnSD != -1 && !cursor.isNull(index_storeBooksOnSD)) {
      model.storeBooksOnSD = cursor.getBoolean(index_storeBooksOnSD);
    } else {
      model.storeBooksOnSD = false;
    }
  }

  @Override
  public final boolean exists(User model, DatabaseWrapper wrapper) {
    // A model whose id is 0 or less has not been inserted yet, so it is treated as absent without
    // a query; otherwise a count query on its id decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(User.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(User model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key is the single id column, so one equality on id identifies the row for exists
    // and for DBFlow's condition-based lookups.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite assigns it; the 18 placeholders line up with bindToInsertStatement
    // called with start 0.
    return "INSERT INTO `User`(`userName`,`sessionID`,`isLoggedIn`,`skipAmountIndex`,`credits`,`algoliaAppId`,`algoliaApiKey`,`algoliaIndexName`,`playSpeedIndex`,`cellDownloadsAllowed`,`askToSync`,`activeBook`,`currentView`,`lastSort`,`lastFilter`,`isAsc`,`hasBeenMigrated`,`storeBooksOnSD`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id, so it takes 19 placeholders and pairs with bindToStatement, which binds id in
    // slot 1.
    return "INSERT INTO `User`(`id`,`userName`,`sessionID`,`isLoggedIn`,`skipAmountIndex`,`credits`,`algoliaAppId`,`algoliaApiKey`,`algoliaIndexName`,`playSpeedIndex`,`cellDownloadsAllowed`,`askToSync`,`activeBook`,`currentView`,`lastSort`,`lastFilter`,`isAsc`,`hasBeenMigrated`,`storeBooksOnSD`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Slot order here must match bindToUpdateStatement exactly: id first in SET, then the 18 other
    // columns, then id again in WHERE.
    return "UPDATE `User` SET `id`=?,`userName`=?,`sessionID`=?,`isLoggedIn`=?,`skipAmountIndex`=?,`credits`=?,`algoliaAppId`=?,`algoliaApiKey`=?,`algoliaIndexName`=?,`playSpeedIndex`=?,`cellDownloadsAllowed`=?,`askToSync`=?,`activeBook`=?,`currentView`=?,`lastSort`=?,`lastFilter`=?,`isAsc`=?,`hasBeenMigrated`=?,`storeBooksOnSD`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `User` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless; AUTOINCREMENT means SQLite does not hand out
    // the same id again, even after the row holding the largest id is deleted.
    return "CREATE TABLE IF NOT EXISTS `User`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userName` TEXT, `sessionID` TEXT, `isLoggedIn` INTEGER, `skipAmountIndex` INTEGER, `credits` INTEGER, `algoliaAppId` TEXT, `algoliaApiKey` TEXT, `algoliaIndexName` TEXT, `playSpeedIndex` INTEGER, `cellDownloadsAllowed` INTEGER, `askToSync` INTEGER, `activeBook` INTEGER, `currentView` TEXT, `lastSort` INTEGER, `lastFilter` INTEGER, `isAsc` INTEGER, `hasBeenMigrated` INTEGER, `storeBooksOnSD` INTEGER)";
  }

  @Override
  public final User newInstance() {
    // DBFlow calls this for each row it loads and then fills the new object through
    // loadFromCursor, so User needs a no-argument constructor.
    return new User();
  }
}
