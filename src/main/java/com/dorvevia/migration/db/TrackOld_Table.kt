/*
 * Maps TrackOld to the `Track` SQLite table for DBFlow: it binds model fields into insert, update
 * and delete statements or ContentValues, reads cursor rows back into the model, and supplies the
 * CREATE TABLE SQL. Every bind method depends on the column order of its matching query string, so
 * changing one means changing the other. Dates go through one DateConverter taken from the holder
 * in init, which the companion's expires property also reaches through the registered adapter. The
 * id autoincrements: the plain insert leaves it out, and updateAutoIncrement stores the generated
 * key on the model.
 */
package com.dorvevia.migration.db

import android.content.ContentValues

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.config.DatabaseHolder
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.converter.DateConverter
import com.raizlabs.android.dbflow.sql.QueryBuilder
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.IProperty
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver
import com.raizlabs.android.dbflow.structure.ModelAdapter
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.FlowCursor

import java.util.Date

class TrackOld_Table(holder: DatabaseHolder, databaseDefinition: DatabaseDefinition) : ModelAdapter<TrackOld>(databaseDefinition) {

    /**
     * Turns Date into the number stored in `expires` and back; used by every bind and load method
     * and by the expires property.
     */
    private val global_typeConverterDateConverter : DateConverter

    init {
        // The cast throws ClassCastException if the holder's converter registered for Date is not
        // a DateConverter.
        val global_typeConverterDateConverter = holder.getTypeConverterForClass(Date::class.java)
        this.global_typeConverterDateConverter = global_typeConverterDateConverter as DateConverter
    }


    override fun getAutoIncrementingColumnName(): String = "id"

    override fun newInstance(): TrackOld = TrackOld()

    /**
     * Quotes the name first, so "label" and "`label`" both match. The track's book is reached only
     * as the bookID column. Any other name throws IllegalArgumentException.
     */
    override fun getProperty(columnName: String): Property<*> {
        when (QueryBuilder.quoteIfNeeded(columnName)) {
            "`label`" -> return label
            "`sortOrder`" -> return sortOrder
            "`name`" -> return name
            "`size`" -> return size
            "`runtime`" -> return runtime
            "`license`" -> return license
            "`bookID`" -> return bookID
            "`id`" -> return id
            "`md5`" -> return md5
            "`isDownloaded`" -> return isDownloaded
            "`expires`" -> return expires
            else -> throw IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column")
        }
    }

    /**
     * Called with the key the insert generated; a Number such as 42 becomes 42L on the model.
     */
    override fun updateAutoIncrement(model: TrackOld, id: Number) {
        model.id = id.toLong()
    }

    override fun getAutoIncrementingId(model: TrackOld): Number {
        return model.id
    }

    override fun createSingleModelSaver(): ModelSaver<TrackOld> {
        return AutoIncrementModelSaver()
    }

    /**
     * Fills every column except id, keyed by quoted column names. A null expires becomes SQL NULL,
     * and isDownloaded is stored as 1 or 0. bookID takes book?.id, so a book with id 7 gives 7 and
     * no book gives NULL.
     */
    override fun bindToInsertValues(values: ContentValues, model: TrackOld) {

        values.put("`name`", model.name)
        values.put("`md5`", model.md5)
        values.put("`label`", model.label)
        values.put("`sortOrder`", model.sortOrder)
        values.put("`runtime`", model.runtime)
        values.put("`size`", model.size)
        values.put("`license`", model.license)
        // The converter is only called with a non-null Date; null is handled by putNull below.
        var refconverteddate = model.expires
        if (refconverteddate != null) {
            values.put("`expires`", global_typeConverterDateConverter.getDBValue(refconverteddate))
        } else {
            values.putNull("`expires`")
        }

        values.put("`isDownloaded`", if (model.isDownloaded) 1 else 0)
        values.put("`bookID`", model.book?.id)

    }

    /**
     * Puts id first and then delegates, so the result holds all eleven columns.
     */
    override fun bindToContentValues(values: ContentValues, model: TrackOld) {

        values.put("`id`", model.id)

        bindToInsertValues(values, model)
    }

    /**
     * Binds positions start+1 to start+10 in the column order of the insert queries. With start 0
     * this fits getInsertStatementQuery. With start 1, as bindToStatement passes, name lands at 2
     * and bookID at 11, after the id at position 1.
     */
    override fun bindToInsertStatement(statement: DatabaseStatement, model: TrackOld, start: Int) {


        statement.bindStringOrNull(start + 1, model.name)
        statement.bindStringOrNull(start + 2, model.md5)
        statement.bindStringOrNull(start + 3, model.label)
        statement.bindLong(start + 4, model.sortOrder.toLong())
        statement.bindLong(start + 5, model.runtime)
        statement.bindDouble(start + 6, model.size)
        statement.bindStringOrNull(start + 7, model.license)
        var refconverteddate = model.expires
        if (refconverteddate != null) {
            statement.bindNumberOrNull(start + 8, global_typeConverterDateConverter.getDBValue(refconverteddate))
        } else {
            statement.bindNull(start + 8)
        }
        statement.bindLong(start +9, (if (model.isDownloaded) 1 else 0).toLong())
        val referencedModel = model.book
        if (referencedModel != null) {
            // Only the referenced book's id is stored; nothing else of the BookOld is written.
            statement.bindLong(start +10, referencedModel.id)
        } else {
            statement.bindNull(start +10)
        }
    }

    /**
     * Fills the eleven placeholders of getCompiledStatementQuery: the id at 1, then the same
     * fields as the plain insert shifted by one.
     */
    override fun bindToStatement(statement: DatabaseStatement, model: TrackOld) {

        statement.bindLong(1, model.id)
        bindToInsertStatement(statement, model, 1)
    }

    /**
     * Positions 1 to 11 set every column, including id, in the order of getUpdateStatementQuery,
     * and position 12 is the WHERE id. Both come from model.id, so the row keeps its key while its
     * other columns are overwritten.
     */
    override fun bindToUpdateStatement(statement: DatabaseStatement, model: TrackOld) {

        statement.bindLong(1, model.id)
        statement.bindStringOrNull(2, model.name)
        statement.bindStringOrNull(3, model.md5)
        statement.bindStringOrNull(4, model.label)
        statement.bindLong(5, model.sortOrder.toLong())
        statement.bindLong(6, model.runtime)
        statement.bindDouble(7, model.size)
        statement.bindStringOrNull(8, model.license)
        var refconverteddate = model.expires
        if (refconverteddate != null) {
            statement.bindNumberOrNull(9, global_typeConverterDateConverter.getDBValue(refconverteddate))
        } else {
            statement.bindNull(9)
        }
        statement.bindLong( 10, (if (model.isDownloaded) 1 else 0).toLong())
        val referencedModel = model.book
        if (referencedModel != null) {
            statement.bindLong(11, referencedModel.id)
        } else {
            statement.bindNull(11)
        }
        statement.bindLong( 12, model.id)
    }

    /**
     * Only the WHERE id placeholder of getDeleteStatementQuery needs a value.
     */
    override fun bindToDeleteStatement(statement: DatabaseStatement, model: TrackOld) {
        statement.bindLong(1, model.id)
    }
    /**
     * `name` is UNIQUE ON CONFLICT FAIL, so inserting a second track with an existing name fails
     * that statement. The bookID foreign key points at whatever table name FlowManager resolves
     * for BookOld at run time, with no action on update or delete.
     */
    override fun getCreationQuery(): String {
        return ("CREATE TABLE IF NOT EXISTS `Track`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT UNIQUE ON CONFLICT FAIL, `md5` TEXT, `label` TEXT, `sortOrder` INTEGER, `runtime` INTEGER, `size` REAL, `license` TEXT, `expires` INTEGER, `isDownloaded` INTEGER, `bookID` INTEGER, FOREIGN KEY(`bookID`) REFERENCES "
                + FlowManager.getTableName(BookOld::class.java) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);")
    }

    /**
     * The OrDefault reads fall back to zero or null when a column is absent or NULL. The last
     * three columns are checked by hand, so that a missing column and a NULL are treated the same
     * way.
     */
    override fun loadFromCursor(cursor: FlowCursor, model: TrackOld) {
        model.id = cursor.getLongOrDefault("id")
        model.name = cursor.getStringOrDefault("name")
        model.md5 = cursor.getStringOrDefault("md5")
        model.label = cursor.getStringOrDefault("label")
        model.sortOrder = cursor.getIntOrDefault("sortOrder")
        model.runtime = cursor.getLongOrDefault("runtime")
        model.size = cursor.getDoubleOrDefault("size")
        model.license = cursor.getStringOrDefault("license")
        var index = cursor.getColumnIndex("expires")
        if (index != -1 && !cursor.isNull(index)) {
            model.expires = global_typeConverterDateConverter.getModelValue(cursor.getLong(index))
        } else {
            // A missing or NULL expires is passed to the converter as null instead of calling
            // getLong.
            model.expires = global_typeConverterDateConverter.getModelValue(null)
        }
        index = cursor.getColumnIndex("isDownloaded")
        if (index != -1 && !cursor.isNull(index)) {
            model.isDownloaded = cursor.getBoolean( index)
        } else {
            model.isDownloaded = false
        }
        index = cursor.getColumnIndex("bookID")
        if (index != -1 && !cursor.isNull(index)) {
            // Builds a bare BookOld holding only the id; its other fields are not read from the
            // database here.
            model.book = BookOld()
            model.book?.id = cursor.getLong(index)
        } else {
            model.book = null        }
    }

    /**
     * An id of 0 or less counts as not stored without touching the database, so a new TrackOld
     * with id 0 gives false. Otherwise it checks whether any row matches the id clause.
     */
    override fun exists(model: TrackOld, wrapper: DatabaseWrapper): Boolean {
        return model.id > 0 && SQLite.selectCountOf()
                .from(TrackOld::class.java).where(getPrimaryConditionClause(model)).hasData(wrapper)
    }

    /**
     * Matches on `id` alone, the table's only primary key column.
     */
    override fun getPrimaryConditionClause(model: TrackOld): OperatorGroup {
        val clause = OperatorGroup.clause()
        clause.and(id.eq(model.id))
        return clause
    }

    /**
     * The same shared array is returned on every call, in table column order.
     */
    override fun getAllColumnProperties(): Array<IProperty<*>> = ALL_COLUMN_PROPERTIES


    /**
     * Eleven placeholders, id included, filled by bindToStatement.
     */
    override fun getCompiledStatementQuery(): String =
        "INSERT INTO `Track`(`id`,`name`,`md5`,`label`,`sortOrder`,`runtime`,`size`,`license`,`expires`,`isDownloaded`,`bookID`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"


    override fun getDeleteStatementQuery(): String = "DELETE FROM `Track` WHERE `id`=?"


    /**
     * Ten placeholders without id, so SQLite assigns the key; filled by bindToInsertStatement with
     * start 0.
     */
    override fun getInsertStatementQuery(): String =
        "INSERT INTO `Track`(`name`,`md5`,`label`,`sortOrder`,`runtime`,`size`,`license`,`expires`,`isDownloaded`,`bookID`) VALUES (?,?,?,?,?,?,?,?,?,?)"


    override fun getModelClass(): Class<TrackOld> = TrackOld::class.java

    override fun getTableName(): String = "`Track`"

    /**
     * Twelve placeholders: eleven SET values and the WHERE id, all filled by
     * bindToUpdateStatement.
     */
    override fun getUpdateStatementQuery(): String =
        "UPDATE `Track` SET `id`=?,`name`=?,`md5`=?,`label`=?,`sortOrder`=?,`runtime`=?,`size`=?,`license`=?,`expires`=?,`isDownloaded`=?,`bookID`=? WHERE `id`=?"

    /**
     * Typed column handles for building queries; getProperty and getAllColumnProperties return
     * these same objects.
     */
    companion object {

        val id = Property<Long>(TrackOld::class.java, "id")

        val name = Property<String>(TrackOld::class.java, "name")

        val md5 = Property<String>(TrackOld::class.java, "md5")

        val label = Property<String>(TrackOld::class.java, "label")

        val sortOrder = Property<Int>(TrackOld::class.java, "sortOrder")

        val runtime = Property<Long>(TrackOld::class.java, "runtime")

        val size = Property<Double>(TrackOld::class.java, "size")

        val license = Property<String>(TrackOld::class.java, "license")

        // The converter is looked up from the registered adapter instance
        val expires = TypeConvertedProperty<Long, Date>(TrackOld::class.java,
                "expires", true,
                TypeConvertedProperty.TypeConverterGetter { modelClass ->
                    (FlowManager.getInstanceAdapter(modelClass) as TrackOld_Table).global_typeConverterDateConverter
                })

        /**
         * Typed as Boolean, although the bind methods write it as the integers 1 and 0.
         */
        val isDownloaded = Property<Boolean>(TrackOld::class.java, "isDownloaded")

        /**
         * Refers to the raw foreign key column, a Long, not to a BookOld.
         */
        val bookID = Property<Long>(TrackOld::class.java, "bookID")

        /**
         * Its order matches the column list of getCompiledStatementQuery.
         */
        val ALL_COLUMN_PROPERTIES: Array<IProperty<*>> = arrayOf(id, name, md5, label, sortOrder, runtime, size, license, expires, isDownloaded, bookID )
    }
}
