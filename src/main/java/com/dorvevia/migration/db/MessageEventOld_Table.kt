/*
 * Maps MessageEventOld objects to rows of the `MessageEvent` SQLite table for DBFlow, which calls
 * this adapter to create the table and to insert, update, delete, load and look up rows. Each
 * write path copies the same four data columns in the same order, either into ContentValues or
 * into the numbered placeholders of the SQL strings returned further down, so the bind methods and
 * those strings must change together. The `id` column is an autoincrement key: inserts leave it
 * out, the database assigns it and the value is stored back on the model. Update, delete and
 * exists then select the row by that id.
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

class MessageEventOld_Table(databaseDefinition: DatabaseDefinition) : ModelAdapter<MessageEventOld>(databaseDefinition) {

    override fun newInstance() = MessageEventOld()

    override fun getProperty(columnName: String): Property<*> {

        // quoteIfNeeded wraps a bare name in backticks, so "count" and "`count`" both resolve to
        // the same property; any other name throws.
        return when (QueryBuilder.quoteIfNeeded(columnName)) {
            "`id`" -> id
            "`messageName`" -> messageName
            "`count`" -> count
            "`userId`" -> userId
            "`eventDate`" -> eventDate
            else -> throw IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column")
        }
    }

    /**
     * Receives the row id the database assigned on insert, so that later updates and deletes find
     * the row.
     */
    override fun updateAutoIncrement(model: MessageEventOld, id: Number)  {
        model.id = id.toLong()
    }

    override fun getAutoIncrementingId(model: MessageEventOld): Number  = model.id

    override fun getAutoIncrementingColumnName() = "id"


    override fun createSingleModelSaver(): ModelSaver<MessageEventOld>  = AutoIncrementModelSaver ()


    /**
     * Leaves out `id` so the database assigns the autoincrement key; bindToContentValues adds it
     * back for writes that carry an existing id.
     */
    override fun bindToInsertValues(values: ContentValues, model: MessageEventOld)  {
        values.put("`messageName`", model.messageName)
        values.put("`count`", model.count)
        values.put("`userId`", model.userId)
        values.put("`eventDate`", model.eventDate)
    }

    override fun bindToContentValues(values: ContentValues, model: MessageEventOld)  {
        values.put("`id`", model.id)
        bindToInsertValues(values, model = model)
    }

    /**
     * start shifts every index. The insert query binds at 1 to 4 with start 0, while
     * bindToStatement binds the id at 1 and passes start 1, so the same fields land at 2 to 5 of
     * the compiled query.
     */
    override fun bindToInsertStatement(statement: DatabaseStatement, model: MessageEventOld, start: Int)  {
        statement.bindStringOrNull(start + 1, model.messageName)
        statement.bindNumberOrNull(start + 2, model.count)
        statement.bindNumberOrNull(start + 3, model.userId)
        statement.bindNumberOrNull(start + 4, model.eventDate)
    }

    override fun bindToStatement(statement: DatabaseStatement, model: MessageEventOld)  {
        statement.bindLong(1, model.id)
        bindToInsertStatement(statement, model = model, start = 1)
    }

    /**
     * Six placeholders: the id at 1 rewrites the key in SET, and the id at 6 picks the row in
     * WHERE.
     */
    override fun bindToUpdateStatement(statement: DatabaseStatement, model: MessageEventOld)  {
        statement.bindLong(1, model.id)
        statement.bindStringOrNull(2, model.messageName)
        statement.bindNumberOrNull(3, model.count)
        statement.bindNumberOrNull(4, model.userId)
        statement.bindNumberOrNull(5, model.eventDate)
        statement.bindLong(6, model.id)
    }

    override fun bindToDeleteStatement(statement: DatabaseStatement, model: MessageEventOld)  {
        statement.bindLong(1, model.id)
    }

    /**
     * count, userId and eventDate pass null as the fallback, so a missing or NULL column leaves
     * those fields null.
     */
    override fun loadFromCursor(cursor: FlowCursor, model: MessageEventOld)  {
        model.id = cursor.getLongOrDefault("id")
        model.messageName = cursor.getStringOrDefault("messageName")
        model.count = cursor.getIntOrDefault("count", null)
        model.userId = cursor.getLongOrDefault("userId", null)
        model.eventDate = cursor.getLongOrDefault("eventDate", null)
    }

    /**
     * An unsaved model keeps id 0, so the check answers false without running the count query.
     */
    override fun exists(model: MessageEventOld, wrapper: DatabaseWrapper): Boolean {
        return model.id > 0 && SQLite.selectCountOf()
            .from(MessageEventOld::class.java).where(getPrimaryConditionClause(model)).hasData(
                wrapper)
    }

    override fun getPrimaryConditionClause(model: MessageEventOld): OperatorGroup {
        val clause = OperatorGroup.clause()
        clause.and(id.eq(model.id))
        return clause
    }

    override fun getInsertStatementQuery() = "INSERT INTO `MessageEvent`(`messageName`,`count`,`userId`,`eventDate`) VALUES (?,?,?,?)"

    override fun getUpdateStatementQuery() = "UPDATE `MessageEvent` SET `id`=?,`messageName`=?,`count`=?,`userId`=?,`eventDate`=? WHERE `id`=?"

    override fun getCompiledStatementQuery() = "INSERT INTO `MessageEvent`(`id`,`messageName`,`count`,`userId`,`eventDate`) VALUES (?,?,?,?,?)"

    override fun getDeleteStatementQuery() = "DELETE FROM `MessageEvent` WHERE `id`=?"

    override fun getModelClass() =  MessageEventOld::class.java

    override fun getTableName() = "`MessageEvent`"

    override fun getAllColumnProperties() = ALL_COLUMN_PROPERTIES

    override fun getCreationQuery(): String = "CREATE TABLE IF NOT EXISTS `MessageEvent`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `messageName` TEXT, `count` INTEGER, `userId` INTEGER, `eventDate` INTEGER)"

    companion object  {

        val id: Property<Long> = Property(MessageEventOld::class.java, "id")

        val messageName: Property<String> = Property(MessageEventOld::class.java, "messageName")

        val count: Property<Int> = Property(MessageEventOld::class.java, "count")

        val userId: Property<Long> = Property(MessageEventOld::class.java, "userId")

        val eventDate: Property<Long> = Property(MessageEventOld::class.java, "eventDate")

        /**
         * Same order as the columns in the creation query.
         */
        val ALL_COLUMN_PROPERTIES: Array<IProperty<*>> = arrayOf<IProperty<*>>(id, messageName, count, userId, eventDate)
    }
}
