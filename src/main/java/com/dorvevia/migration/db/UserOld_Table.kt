/*
 * Maps UserOld objects to and from rows of the SQLite table `User` through DBFlow's ModelAdapter.
 * The companion object holds one Property per column; getProperty resolves column names to them,
 * and ALL_COLUMN_PROPERTIES lists them in table order. Writes pair each SQL string with a bind
 * method whose placeholder positions must follow that string's column order exactly. Reads go
 * through loadFromCursor. A row is identified only by the auto-incrementing `id`, which the saver
 * writes back into the model through updateAutoIncrement.
 */
package com.dorvevia.migration.db

import android.content.ContentValues

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.sql.QueryBuilder
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.IProperty
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver
import com.raizlabs.android.dbflow.structure.ModelAdapter
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.FlowCursor

/**
 * The definition is passed straight to ModelAdapter. The adapter keeps no per-row fields, so one
 * instance can serve every UserOld.
 */
public class UserOld_Table(databaseDefinition: DatabaseDefinition, ) : ModelAdapter<UserOld>(databaseDefinition) {
  /**
   * Gives a blank model for loadFromCursor to fill, so UserOld needs a no-argument constructor.
   */
  override final fun newInstance(): UserOld = UserOld()

  override final fun getProperty(columnName: String): Property<*> {
    // Wraps a bare name in backticks, so "userName" and "`userName`" both reach the same branch
    // below.
    val columnName = QueryBuilder.quoteIfNeeded(columnName)
    // An unknown name, including a column of another table, throws instead of returning null.
    return when (columnName) {
      "`askToSync`" -> askToSync
      "`isAsc`" -> isAsc
      "`activeBook`" -> activeBook
      "`userName`" -> userName
      "`isLoggedIn`" -> isLoggedIn
      "`currentView`" -> currentView
      "`algoliaAppId`" -> algoliaAppId
      "`hasBeenMigrated`" -> hasBeenMigrated
      "`algoliaApiKey`" -> algoliaApiKey
      "`id`" -> id
      "`playSpeedIndex`" -> playSpeedIndex
      "`credits`" -> credits
      "`lastSort`" -> lastSort
      "`storeBooksOnSD`" -> storeBooksOnSD
      "`lastFilter`" -> lastFilter
      "`sessionID`" -> sessionID
      "`skipAmountIndex`" -> skipAmountIndex
      "`cellDownloadsAllowed`" -> cellDownloadsAllowed
      "`algoliaIndexName`" -> algoliaIndexName
      else -> throw IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column")
    }
  }

  /**
   * Receives the row id SQLite assigned on insert. Converting with toLong keeps the full 64-bit
   * value.
   */
  override final fun updateAutoIncrement(model: UserOld, id: Number): Unit {
    model.id = id.toLong()
  }

  override final fun getAutoIncrementingId(model: UserOld): Number = model.id

  /**
   * A bare name without backticks, unlike the keys used in the ContentValues methods.
   */
  override final fun getAutoIncrementingColumnName(): String = "id"

  override final fun getAllColumnProperties(): Array<IProperty<out Any?>> = ALL_COLUMN_PROPERTIES

  /**
   * The table is `User`, not UserOld. Every SQL string below uses this same quoted name.
   */
  override final fun getTableName(): String = "`User`"

  override final fun getModelClass(): Class<UserOld> = UserOld::class.java

  /**
   * The full set includes `id`. bindToInsertValues leaves it out so that an insert lets SQLite
   * pick the id.
   */
  override final fun bindToContentValues(contentValues: ContentValues, model: UserOld): Unit {
    contentValues.put("`id`", model.id)
    bindToInsertValues(contentValues, model)
  }

  /**
   * SQLite has no boolean type, so each flag is stored as 1 or 0, and loadFromCursor turns it back
   * with getBoolean.
   */
  override final fun bindToInsertValues(values: ContentValues, model: UserOld): Unit {
    values.put("`userName`", model.userName)
    values.put("`sessionID`", model.sessionID)
    values.put("`isLoggedIn`", if (model.isLoggedIn) 1 else 0)
    values.put("`skipAmountIndex`", model.skipAmountIndex)
    values.put("`credits`", model.credits)
    values.put("`algoliaAppId`", model.algoliaAppId)
    values.put("`algoliaApiKey`", model.algoliaApiKey)
    values.put("`algoliaIndexName`", model.algoliaIndexName)
    values.put("`playSpeedIndex`", model.playSpeedIndex)
    values.put("`cellDownloadsAllowed`", if (model.cellDownloadsAllowed) 1 else 0)
    values.put("`askToSync`", if (model.askToSync) 1 else 0)
    values.put("`activeBook`", model.activeBook)
    values.put("`currentView`", model.currentView)
    values.put("`lastSort`", model.lastSort)
    values.put("`lastFilter`", model.lastFilter)
    values.put("`isAsc`", if (model.isAsc) 1 else 0)
    values.put("`hasBeenMigrated`", if (model.hasBeenMigrated) 1 else 0)
    values.put("`storeBooksOnSD`", if (model.storeBooksOnSD) 1 else 0)
  }

  /**
   * Pairs with getCompiledStatementQuery: id takes position 1, and start 1 shifts the other 18
   * columns to 2..19. For example, userName lands at 1+1=2 and storeBooksOnSD at 18+1=19.
   */
  override final fun bindToStatement(statement: DatabaseStatement, model: UserOld): Unit {
    statement.bindLong(1, model.id)
    bindToInsertStatement(statement, model, 1)
  }

  /**
   * With start 0, positions run 1..18 in the column order of getInsertStatementQuery. Adding or
   * reordering a column means the same change here, in bindToUpdateStatement, in all four SQL
   * strings and in getCreationQuery, or values land in the wrong columns.
   */
  override final fun bindToInsertStatement(statement: DatabaseStatement, model: UserOld,
      start: Int): Unit {
    // bindStringOrNull binds SQL NULL for a null string. Int fields are widened with toLong
    // because bindLong takes a Long.
    statement.bindStringOrNull(1 + start, model.userName)
    statement.bindStringOrNull(2 + start, model.sessionID)
    statement.bindLong(3 + start, if (model.isLoggedIn) 1L else 0L)
    statement.bindLong(4 + start, model.skipAmountIndex.toLong())
    statement.bindLong(5 + start, model.credits.toLong())
    statement.bindStringOrNull(6 + start, model.algoliaAppId)
    statement.bindStringOrNull(7 + start, model.algoliaApiKey)
    statement.bindStringOrNull(8 + start, model.algoliaIndexName)
    statement.bindLong(9 + start, model.playSpeedIndex.toLong())
    statement.bindLong(10 + start, if (model.cellDownloadsAllowed) 1L else 0L)
    statement.bindLong(11 + start, if (model.askToSync) 1L else 0L)
    // A null activeBook becomes SQL NULL here, and loadFromCursor reads it back as null rather
    // than 0.
    statement.bindNumberOrNull(12 + start, model.activeBook)
    statement.bindStringOrNull(13 + start, model.currentView)
    statement.bindLong(14 + start, model.lastSort.toLong())
    statement.bindLong(15 + start, model.lastFilter.toLong())
    statement.bindLong(16 + start, if (model.isAsc) 1L else 0L)
    statement.bindLong(17 + start, if (model.hasBeenMigrated) 1L else 0L)
    statement.bindLong(18 + start, if (model.storeBooksOnSD) 1L else 0L)
  }

  /**
   * Positions 1..19 follow the SET list of getUpdateStatementQuery, and position 20 fills WHERE
   * `id`=?. Both use model.id, so the row's id is written back unchanged.
   */
  override final fun bindToUpdateStatement(statement: DatabaseStatement, model: UserOld): Unit {
    statement.bindLong(1, model.id)
    statement.bindStringOrNull(2, model.userName)
    statement.bindStringOrNull(3, model.sessionID)
    statement.bindLong(4, if (model.isLoggedIn) 1L else 0L)
    statement.bindLong(5, model.skipAmountIndex.toLong())
    statement.bindLong(6, model.credits.toLong())
    statement.bindStringOrNull(7, model.algoliaAppId)
    statement.bindStringOrNull(8, model.algoliaApiKey)
    statement.bindStringOrNull(9, model.algoliaIndexName)
    statement.bindLong(10, model.playSpeedIndex.toLong())
    statement.bindLong(11, if (model.cellDownloadsAllowed) 1L else 0L)
    statement.bindLong(12, if (model.askToSync) 1L else 0L)
    statement.bindNumberOrNull(13, model.activeBook)
    statement.bindStringOrNull(14, model.currentView)
    statement.bindLong(15, model.lastSort.toLong())
    statement.bindLong(16, model.lastFilter.toLong())
    statement.bindLong(17, if (model.isAsc) 1L else 0L)
    statement.bindLong(18, if (model.hasBeenMigrated) 1L else 0L)
    statement.bindLong(19, if (model.storeBooksOnSD) 1L else 0L)
    statement.bindLong(20, model.id)
  }

  /**
   * Fills the single placeholder of getDeleteStatementQuery.
   */
  override final fun bindToDeleteStatement(statement: DatabaseStatement, model: UserOld): Unit {
    statement.bindLong(1, model.id)
  }

  /**
   * Matches the AUTOINCREMENT id column. The saver reports new ids through updateAutoIncrement.
   */
  override final fun createSingleModelSaver(): ModelSaver<UserOld> = AutoIncrementModelSaver<UserOld>()

  /**
   * Columns are found by name, so their order in the cursor does not matter. The OrDefault getters
   * give a default when a column is absent or NULL, so a cursor that selected only some columns
   * still fills every field.
   */
  override final fun loadFromCursor(cursor: FlowCursor, model: UserOld): Unit {
    model.id = cursor.getLongOrDefault("id")
    model.userName = cursor.getStringOrDefault("userName")
    model.sessionID = cursor.getStringOrDefault("sessionID")
    // Each flag is read the same way: a missing column (index -1) or a NULL value gives false
    // instead of failing.
    val index_isLoggedIn = cursor.getColumnIndex("isLoggedIn")
    if (index_isLoggedIn != -1 && !cursor.isNull(index_isLoggedIn)) {
      model.isLoggedIn = cursor.getBoolean(index_isLoggedIn)
    } else {
      model.isLoggedIn = false
    }
    model.skipAmountIndex = cursor.getIntOrDefault("skipAmountIndex")
    model.credits = cursor.getIntOrDefault("credits")
    model.algoliaAppId = cursor.getStringOrDefault("algoliaAppId")
    model.algoliaApiKey = cursor.getStringOrDefault("algoliaApiKey")
    model.algoliaIndexName = cursor.getStringOrDefault("algoliaIndexName")
    model.playSpeedIndex = cursor.getIntOrDefault("playSpeedIndex")
    val index_cellDownloadsAllowed = cursor.getColumnIndex("cellDownloadsAllowed")
    if (index_cellDownloadsAllowed != -1 && !cursor.isNull(index_cellDownloadsAllowed)) {
      model.cellDownloadsAllowed = cursor.getBoolean(index_cellDownloadsAllowed)
    } else {
      model.cellDownloadsAllowed = false
    }
    val index_askToSync = cursor.getColumnIndex("askToSync")
    if (index_askToSync != -1 && !cursor.isNull(index_askToSync)) {
      model.askToSync = cursor.getBoolean(index_askToSync)
    } else {
      model.askToSync = false
    }
    // The explicit null default keeps "no active book" apart from an id of 0.
    model.activeBook = cursor.getLongOrDefault("activeBook", null)
    model.currentView = cursor.getStringOrDefault("currentView")
    model.lastSort = cursor.getIntOrDefault("lastSort")
    model.lastFilter = cursor.getIntOrDefault("lastFilter")
    val index_isAsc = cursor.getColumnIndex("isAsc")
    if (index_isAsc != -1 && !cursor.isNull(index_isAsc)) {
      model.isAsc = cursor.getBoolean(index_isAsc)
    } else {
      model.isAsc = false
    }
    val index_hasBeenMigrated = cursor.getColumnIndex("hasBeenMigrated")
    if (index_hasBeenMigrated != -1 && !cursor.isNull(index_hasBeenMigrated)) {
      model.hasBeenMigrated = cursor.getBoolean(index_hasBeenMigrated)
    } else {
      model.hasBeenMigrated = false
    }
    val index_storeBooksOnSD = cursor.getColumnIndex("storeBooksOnSD")
    if (index_storeBooksOnSD != -1 && !cursor.isNull(index_storeBooksOnSD)) {
      model.storeBooksOnSD = cursor.getBoolean(index_storeBooksOnSD)
    } else {
      model.storeBooksOnSD = false
    }
  }

  /**
   * An id of 0 or less counts as not stored, with no query. Otherwise it counts rows matching the
   * id. For example, id 5 runs a COUNT over `User` WHERE `id`=5 and gives true if one row matches.
   */
  override final fun exists(model: UserOld, wrapper: DatabaseWrapper): Boolean = (model.id > 0 && SQLite.selectCountOf()
      .from(UserOld::class.java).where(getPrimaryConditionClause(model)).hasData(wrapper))

  /**
   * Flags and Int fields are INTEGER columns and strings are TEXT, in line with the bind methods.
   * IF NOT EXISTS leaves an existing table as it is, even if its columns differ from this list.
   */
  override final fun getCreationQuery(): String = "CREATE TABLE IF NOT EXISTS `User`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userName` TEXT, `sessionID` TEXT, `isLoggedIn` INTEGER, `skipAmountIndex` INTEGER, `credits` INTEGER, `algoliaAppId` TEXT, `algoliaApiKey` TEXT, `algoliaIndexName` TEXT, `playSpeedIndex` INTEGER, `cellDownloadsAllowed` INTEGER, `askToSync` INTEGER, `activeBook` INTEGER, `currentView` TEXT, `lastSort` INTEGER, `lastFilter` INTEGER, `isAsc` INTEGER, `hasBeenMigrated` INTEGER, `storeBooksOnSD` INTEGER)"

  /**
   * Matches on id alone. exists uses it to find the row.
   */
  override final fun getPrimaryConditionClause(model: UserOld): OperatorGroup {
    val clause = OperatorGroup.clause()
    clause.and(id.eq(model.id))
    return clause
  }

  /**
   * Leaves `id` out so that AUTOINCREMENT assigns it. It has 18 placeholders, filled by
   * bindToInsertStatement from position 1.
   */
  override final fun getInsertStatementQuery(): String = "INSERT INTO `User`(`userName`,`sessionID`,`isLoggedIn`,`skipAmountIndex`,`credits`,`algoliaAppId`,`algoliaApiKey`,`algoliaIndexName`,`playSpeedIndex`,`cellDownloadsAllowed`,`askToSync`,`activeBook`,`currentView`,`lastSort`,`lastFilter`,`isAsc`,`hasBeenMigrated`,`storeBooksOnSD`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * It has 20 placeholders: 19 for SET and one for the WHERE id, matching bindToUpdateStatement.
   */
  override final fun getUpdateStatementQuery(): String = "UPDATE `User` SET `id`=?,`userName`=?,`sessionID`=?,`isLoggedIn`=?,`skipAmountIndex`=?,`credits`=?,`algoliaAppId`=?,`algoliaApiKey`=?,`algoliaIndexName`=?,`playSpeedIndex`=?,`cellDownloadsAllowed`=?,`askToSync`=?,`activeBook`=?,`currentView`=?,`lastSort`=?,`lastFilter`=?,`isAsc`=?,`hasBeenMigrated`=?,`storeBooksOnSD`=? WHERE `id`=?"

  /**
   * Deletes by id only, with one placeholder.
   */
  override final fun getDeleteStatementQuery(): String = "DELETE FROM `User` WHERE `id`=?"

  /**
   * Like the insert string but with `id` first, giving 19 placeholders that bindToStatement fills.
   */
  override final fun getCompiledStatementQuery(): String = "INSERT INTO `User`(`id`,`userName`,`sessionID`,`isLoggedIn`,`skipAmountIndex`,`credits`,`algoliaAppId`,`algoliaApiKey`,`algoliaIndexName`,`playSpeedIndex`,`cellDownloadsAllowed`,`askToSync`,`activeBook`,`currentView`,`lastSort`,`lastFilter`,`isAsc`,`hasBeenMigrated`,`storeBooksOnSD`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Typed column references for building queries, such as the id.eq(...) call in
   * getPrimaryConditionClause.
   */
  public companion object {
    /**
     * Each Property holds the bare column name. getProperty maps backtick-quoted names onto these
     * same objects.
     */
    public val id: Property<Long> = Property<Long>(UserOld::class.java, "id")

    public val userName: Property<String> = Property<String>(UserOld::class.java, "userName")

    public val sessionID: Property<String> = Property<String>(UserOld::class.java, "sessionID")

    public val isLoggedIn: Property<Boolean> = Property<Boolean>(UserOld::class.java, "isLoggedIn")

    public val skipAmountIndex: Property<Int> = Property<Int>(UserOld::class.java,
        "skipAmountIndex")

    public val credits: Property<Int> = Property<Int>(UserOld::class.java, "credits")

    public val algoliaAppId: Property<String> = Property<String>(UserOld::class.java, "algoliaAppId")

    public val algoliaApiKey: Property<String> = Property<String>(UserOld::class.java,
        "algoliaApiKey")

    public val algoliaIndexName: Property<String> = Property<String>(UserOld::class.java,
        "algoliaIndexName")

    public val playSpeedIndex: Property<Int> = Property<Int>(UserOld::class.java, "playSpeedIndex")

    public val cellDownloadsAllowed: Property<Boolean> = Property<Boolean>(UserOld::class.java,
        "cellDownloadsAllowed")

    public val askToSync: Property<Boolean> = Property<Boolean>(UserOld::class.java, "askToSync")

    public val activeBook: Property<Long> = Property<Long>(UserOld::class.java, "activeBook")

    public val currentView: Property<String> = Property<String>(UserOld::class.java, "currentView")

    public val lastSort: Property<Int> = Property<Int>(UserOld::class.java, "lastSort")

    public val lastFilter: Property<Int> = Property<Int>(UserOld::class.java, "lastFilter")

    public val isAsc: Property<Boolean> = Property<Boolean>(UserOld::class.java, "isAsc")

    public val hasBeenMigrated: Property<Boolean> = Property<Boolean>(UserOld::class.java,
        "hasBeenMigrated")

    public val storeBooksOnSD: Property<Boolean> = Property<Boolean>(UserOld::class.java,
        "storeBooksOnSD")

    /**
     * Lists the columns in the order of getCreationQuery and getCompiledStatementQuery.
     * getAllColumnProperties returns this array itself, so every caller shares it.
     */
    public val ALL_COLUMN_PROPERTIES: Array<IProperty<out Any?>> = arrayOf<IProperty<out Any?>>(id,
        userName, sessionID, isLoggedIn, skipAmountIndex, credits, algoliaAppId, algoliaApiKey,
        algoliaIndexName, playSpeedIndex, cellDownloadsAllowed, askToSync, activeBook, currentView,
        lastSort, lastFilter, isAsc, hasBeenMigrated, storeBooksOnSD)
  }
}
