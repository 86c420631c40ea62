/*
 * A DBFlow ModelAdapter that maps `BookmarkOld` objects to and from the `Bookmark` table. The SQL
 * strings fix the column order, and each bind method fills the `?` placeholders in that same
 * order; the bindings are 1-based. Inserts leave out `id` so that SQLite assigns it, and the new
 * key is then written back through `updateAutoIncrement`. The foreign book is reduced to its `id`
 * on write and rebuilt as an id-only `BookOld` on read. The companion `Property` objects let
 * queries elsewhere name these columns.
 */
package com.dorvevia.migration.db

import android.content.ContentValues
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.config.FlowManager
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

class BookmarkOld_Table(databaseDefinition: DatabaseDefinition) : ModelAdapter<BookmarkOld>(databaseDefinition) {

    /**
     * This fills the seven placeholders of `getCompiledStatementQuery`. `id` goes at 1, and
     * passing `start` = 1 shifts the remaining six columns to positions 2–7.
     */
    override fun bindToStatement(statement: DatabaseStatement, model: BookmarkOld) {
        statement.bindLong(1, model.id)
        bindToInsertStatement(statement, model, 1)
    }

    /**
     * This matches `getUpdateStatementQuery`: the id is bound twice, at position 1 for `SET` and
     * at position 8 for `WHERE`.
     */
    override fun bindToUpdateStatement(statement: DatabaseStatement, model: BookmarkOld) {
        statement.bindLong(1, model.id)
        statement.bindLong(2, model.trackIndex.toLong())
        statement.bindLong(3, model.position)
        statement.bindStringOrNull(4, model.trackName)
        statement.bindNumberOrNull(5, model.date)
        statement.bindStringOrNull(6, model.note)
        // If there is no book, `bookID` is bound as NULL.
        val modelbook = model.book
        if (modelbook != null) {
            statement.bindLong(7, modelbook.id)
        } else {
            statement.bindNull(7)
        }
        statement.bindLong(8, model.id)
    }

    override fun getModelClass(): Class<BookmarkOld> {
        return BookmarkOld::class.java
    }

    override fun getTableName(): String {
        return "`Bookmark`"
    }

    override fun getProperty(columnName: String): Property<*> {
        // Names are quoted before matching, so both `date` and its backticked form find the same
        // property. Any other name throws.
        val name = QueryBuilder.quoteIfNeeded(columnName)
        if (name != null) {
            when (name) {
                "`date`" -> return date
                "`note`" -> return note
                "`bookID`" -> return bookID
                "`id`" -> return id
                "`position`" -> return position
                "`trackName`" -> return trackName
                "`trackIndex`" -> return trackIndex
            }
        }
        throw IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column")
    }

    /**
     * This receives the key SQLite generated after an insert and stores it on the model.
     */
    override fun updateAutoIncrement(model: BookmarkOld, id: Number) {
        model.id = id.toLong()
    }

    override fun getAutoIncrementingId(model: BookmarkOld): Number {
        return model.id
    }

    override fun getAutoIncrementingColumnName(): String? {
        return "id"
    }

    override fun createSingleModelSaver(): ModelSaver<BookmarkOld> {
        return AutoIncrementModelSaver()
    }

    /**
     * Because the foreign key is declared `ON DELETE NO ACTION`, removing a book row does not
     * remove or change its bookmark rows.
     */
    override fun getCreationQuery(): String {
        return ("CREATE TABLE IF NOT EXISTS `Bookmark`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `trackIndex` INTEGER, `position` INTEGER, `trackName` TEXT, `date` INTEGER, `note` TEXT, `bookID` INTEGER, FOREIGN KEY(`bookID`) REFERENCES " + FlowManager.getTableName(BookOld::class.java) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);")
    }

    /**
     * `id` is left out so that SQLite assigns it. `bindToContentValues` adds `id` before calling
     * this method.
     */
    override fun bindToInsertValues(values: ContentValues, model: BookmarkOld) {
        values.put("`trackIndex`", model.trackIndex)
        values.put("`position`", model.position)
        values.put("`trackName`", model.trackName)
        values.put("`date`", model.date)
        values.put("`note`", model.note)
        val modelbook = model.book
        if (modelbook != null) {
            values.put("`bookID`", modelbook.id)
        } else {
            values.putNull("`bookID`")
        }
    }

    override fun bindToContentValues(values: ContentValues, model: BookmarkOld) {
        values.put("`id`", model.id)
        bindToInsertValues(values, model)
    }

    /**
     * With `start` = 0 the positions are 1–6, which matches `getInsertStatementQuery`. With
     * `start` = 1 they are 2–7, after the id.
     */
    override fun bindToInsertStatement(statement: DatabaseStatement, model: BookmarkOld, start: Int) {
        statement.bindLong(1 + start, model.trackIndex.toLong())
        statement.bindLong(2 + start, model.position)
        statement.bindStringOrNull(3 + start, model.trackName)
        statement.bindNumberOrNull(4 + start, model.date)
        statement.bindStringOrNull(5 + start, model.note)
        val modelbook = model.book
        if (modelbook != null) {
            statement.bindLong(6 + start, modelbook.id)
        } else {
            statement.bindNull(6 + start)
        }
    }

    override fun bindToDeleteStatement(statement: DatabaseStatement, model: BookmarkOld) {
        statement.bindLong(1, model.id)
    }

    override fun loadFromCursor(cursor: FlowCursor, model: BookmarkOld) {
        // The OrDefault getters return 0 or null when a column is missing or NULL. `date` is given
        // an explicit null default so that it stays nullable instead of becoming 0.
        model.id = cursor.getLongOrDefault("id")
        model.trackIndex = cursor.getIntOrDefault("trackIndex")
        model.position = cursor.getLongOrDefault("position")
        model.trackName = cursor.getStringOrDefault("trackName")
        model.date = cursor.getLongOrDefault("date", null)
        model.note = cursor.getStringOrDefault("note")
        val index_bookID = cursor.getColumnIndex("bookID")
        // A missing or NULL `bookID` leaves `book` null. Otherwise only a stub holding the id is
        // created, and its other fields are not loaded.
        if (index_bookID != -1 && !cursor.isNull(index_bookID)) {
            model.book = BookOld()
            model.book!!.id = cursor.getLong(index_bookID)
        } else {
            model.book = null
        }
    }

    override fun exists(model: BookmarkOld, wrapper: DatabaseWrapper): Boolean {
        // An id of 0 or less returns false without running a query, so an unsaved bookmark is
        // always treated as new.
        return model.id > 0 && SQLite.selectCountOf()
                .from(BookmarkOld::class.java).where(getPrimaryConditionClause(model))
                .hasData(wrapper)
    }

    override fun getPrimaryConditionClause(model: BookmarkOld): OperatorGroup {
        val clause = OperatorGroup.clause()
        clause.and(id.eq(model.id))
        return clause
    }

    override fun getInsertStatementQuery(): String {
        return "INSERT INTO `Bookmark`(`trackIndex`,`position`,`trackName`,`date`,`note`,`bookID`) VALUES (?,?,?,?,?,?)"
    }

    override fun getUpdateStatementQuery(): String {
        return "UPDATE `Bookmark` SET `id`=?,`trackIndex`=?,`position`=?,`trackName`=?,`date`=?,`note`=?,`bookID`=? WHERE `id`=?"
    }

    override fun getDeleteStatementQuery(): String {
        return "DELETE FROM `Bookmark` WHERE `id`=?"
    }

    override fun getCompiledStatementQuery(): String {
        return "INSERT INTO `Bookmark`(`id`,`trackIndex`,`position`,`trackName`,`date`,`note`,`bookID`) VALUES (?,?,?,?,?,?,?)"
    }

    override fun getAllColumnProperties(): Array<IProperty<*>> {
        return ALL_COLUMN_PROPERTIES
    }

    override fun newInstance(): BookmarkOld {
        return BookmarkOld()
    }

    companion object {
        val id = Property<Long>(BookmarkOld::class.java, "id")

        val trackIndex = Property<Int>(BookmarkOld::class.java, "trackIndex")

        val position = Property<Long>(BookmarkOld::class.java, "position")

        val trackName = Property<String>(BookmarkOld::class.java, "trackName")

        val date = Property<Long>(BookmarkOld::class.java, "date")

        val note = Property<String>(BookmarkOld::class.java, "note")

        val bookID = Property<Long>(BookmarkOld::class.java, "bookID")

        /**
         * The order follows the columns in the creation query.
         */
        val ALL_COLUMN_PROPERTIES = arrayOf<IProperty<*>>(id, trackIndex, position, trackName, date, note, bookID)
    }
}
