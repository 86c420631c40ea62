/*
 * Maps PendingOrderOld objects to rows of the `PendingOrder` SQLite table for DBFlow. It supplies
 * the SQL that creates the table and that inserts, updates and deletes rows, plus the code that
 * binds model fields into those statements and reads them back from a cursor. The nullable
 * isComplete flag is stored as an INTEGER through a BooleanConverter, which is taken from the
 * database holder when the adapter is built, and every write and read of that column goes through
 * it. Inserts omit `id`, the database assigns it and it is stored on the model, and update, delete
 * and exists then select by that id. The bind methods and the query strings share one placeholder
 * order, so a column added to one must be added to all.
 */
package com.dorvevia.migration.db

import android.content.ContentValues

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.config.DatabaseHolder
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.converter.BooleanConverter
import com.raizlabs.android.dbflow.converter.TypeConverter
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

class PendingOrderOld_Table(holder: DatabaseHolder, databaseDefinition: DatabaseDefinition) : ModelAdapter<PendingOrderOld>(databaseDefinition) {

    /**
     * Shared by every bind and load method and by the companion's isComplete property, which
     * reaches it through the registered adapter instance.
     */
    private val booleanConverter: BooleanConverter

    init {
        // The cast throws ClassCastException if the holder returns a different converter type for
        // Boolean.
        booleanConverter = holder.getTypeConverterForClass(Boolean::class.java) as BooleanConverter
    }

    override fun newInstance() = PendingOrderOld()

    override fun getProperty(columnName: String): Property<*> {

        // Backtick quoting makes bare and quoted names match alike; an unknown name throws.
        return when (QueryBuilder.quoteIfNeeded(columnName)) {
            "`id`" -> id
            "`userId`" -> userId
            "`sku`" -> sku
            "`transactionId`" -> transactionId
            "`token`" -> token
            "`price`" -> price
            "`purchaseToken`" -> purchaseToken
            "`purchaseTime`" -> purchaseTime
            "`productId`" -> productId
            "`isComplete`" -> isComplete
            else -> throw IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column")
        }
    }

    /**
     * Stores the row id produced by the insert, which update, delete and exists rely on.
     */
    override fun updateAutoIncrement(model: PendingOrderOld, id: Number)  {
        model.id = id.toLong()
    }

    override fun getAutoIncrementingId(model: PendingOrderOld): Number  = model.id

    override fun getAutoIncrementingColumnName() = "id"


    override fun createSingleModelSaver(): ModelSaver<PendingOrderOld>  = AutoIncrementModelSaver ()


    /**
     * `id` is omitted so the database assigns it. isComplete goes through the converter, and a
     * null flag is put as a null value.
     */
    override fun bindToInsertValues(values: ContentValues, model: PendingOrderOld)  {
        values.put("`userId`", model.userId)
        values.put("`sku`", model.sku)
        values.put("`transactionId`", model.transactionId)
        values.put("`token`", model.token)
        values.put("`price`", model.price)
        values.put("`purchaseToken`", model.purchaseToken)
        values.put("`purchaseTime`", model.purchaseTime)
        values.put("`productId`", model.productId)
        values.put("`isComplete`", model.isComplete?.let { booleanConverter.getDBValue(it) })
    }

    override fun bindToContentValues(values: ContentValues, model: PendingOrderOld)  {
        values.put("`id`", model.id)
        bindToInsertValues(values, model = model)
    }

    /**
     * userId and purchaseTime are non-null Longs, so they use bindLong and an unset value is
     * stored as 0, not NULL. With start 0 this fills the nine insert placeholders; bindToStatement
     * passes start 1 after binding the id, which fills 2 to 10 of the compiled query.
     */
    override fun bindToInsertStatement(statement: DatabaseStatement, model: PendingOrderOld, start: Int)  {
        statement.bindLong(start + 1, model.userId)
        statement.bindStringOrNull(start + 2, model.sku)
        statement.bindStringOrNull(start + 3, model.transactionId)
        statement.bindStringOrNull(start + 4, model.token)
        statement.bindStringOrNull(start + 5, model.price)
        statement.bindStringOrNull(start + 6, model.purchaseToken)
        statement.bindLong(start + 7, model.purchaseTime)
        statement.bindStringOrNull(start + 8, model.productId)
        statement.bindNumberOrNull(start + 9, model.isComplete?.let { booleanConverter.getDBValue(it) })
    }

    override fun bindToStatement(statement: DatabaseStatement, model: PendingOrderOld)  {
        statement.bindLong(1, model.id)
        bindToInsertStatement(statement, model = model, start = 1)
    }

    /**
     * Eleven placeholders: the id at 1 for SET and again at 11 for the WHERE clause.
     */
    override fun bindToUpdateStatement(statement: DatabaseStatement, model: PendingOrderOld)  {
        statement.bindLong(1, model.id)
        statement.bindLong(2, model.userId)
        statement.bindStringOrNull(3, model.sku)
        statement.bindStringOrNull(4, model.transactionId)
        statement.bindStringOrNull(5, model.token)
        statement.bindStringOrNull(6, model.price)
        statement.bindStringOrNull(7, model.purchaseToken)
        statement.bindLong(8, model.purchaseTime)
        statement.bindStringOrNull(9, model.productId)
        statement.bindNumberOrNull(10, model.isComplete?.let { booleanConverter.getDBValue(it) })
        statement.bindLong(11, model.id)
    }

    override fun bindToDeleteStatement(statement: DatabaseStatement, model: PendingOrderOld)  {
        statement.bindLong(1, model.id)
    }

    override fun loadFromCursor(cursor: FlowCursor, model: PendingOrderOld)  {
        model.id = cursor.getLongOrDefault("id")
        model.userId = cursor.getLongOrDefault("userId")
        model.sku = cursor.getStringOrDefault("sku")
        model.transactionId = cursor.getStringOrDefault("transactionId")
        model.token = cursor.getStringOrDefault("token")
        model.price = cursor.getStringOrDefault("price")
        model.purchaseToken = cursor.getStringOrDefault("purchaseToken")
        model.purchaseTime = cursor.getLongOrDefault("purchaseTime")
        model.productId = cursor.getStringOrDefault("productId")
        // getColumnIndex returns -1 when the cursor lacks the column. That case and a NULL value
        // both pass null to the converter instead of reading an int.
        val index_isComplete = cursor.getColumnIndex("isComplete")
        if (index_isComplete != -1 && !cursor.isNull(index_isComplete)) {
            model.isComplete = booleanConverter.getModelValue(cursor.getInt(index_isComplete))
        } else {
            model.isComplete = booleanConverter.getModelValue(null)
        }
    }

    override fun exists(model: PendingOrderOld, wrapper: DatabaseWrapper): Boolean {
        // A model with id 0 has never been inserted, so the count query is skipped.
        return model.id > 0 && SQLite.selectCountOf()
            .from(PendingOrderOld::class.java).where(getPrimaryConditionClause(model)).hasData(
                wrapper)
    }

    override fun getPrimaryConditionClause(model: PendingOrderOld): OperatorGroup {
        val clause = OperatorGroup.clause()
        // Selecting by id alone is enough because it is the table's only primary key column.
        clause.and(id.eq(model.id))
        return clause
    }

    override fun getInsertStatementQuery() = "INSERT INTO `PendingOrder`(`userId`,`sku`,`transactionId`,`token`,`price`,`purchaseToken`,`purchaseTime`,`productId`,`isComplete`) VALUES (?,?,?,?,?,?,?,?,?)"

    override fun getUpdateStatementQuery() = "UPDATE `PendingOrder` SET `id`=?,`userId`=?,`sku`=?,`transactionId`=?,`token`=?,`price`=?,`purchaseToken`=?,`purchaseTime`=?,`productId`=?,`isComplete`=? WHERE `id`=?"

    override fun getCompiledStatementQuery() = "INSERT INTO `PendingOrder`(`id`,`userId`,`sku`,`transactionId`,`token`,`price`,`purchaseToken`,`purchaseTime`,`productId`,`isComplete`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    override fun getDeleteStatementQuery() = "DELETE FROM `PendingOrder` WHERE `id`=?"

    override fun getModelClass() =  PendingOrderOld::class.java

    override fun getTableName() = "`PendingOrder`"

    override fun getAllColumnProperties() = ALL_COLUMN_PROPERTIES

    /**
     * IF NOT EXISTS leaves an existing `PendingOrder` table and its rows untouched.
     */
    override fun getCreationQuery(): String = "CREATE TABLE IF NOT EXISTS `PendingOrder`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER, `sku` TEXT, `transactionId` TEXT, `token` TEXT, `price` TEXT, `purchaseToken` TEXT, `purchaseTime` INTEGER, `productId` TEXT, `isComplete` INTEGER)"

    companion object  {

        val id: Property<Long> = Property(PendingOrderOld::class.java, "id")

        val userId: Property<Long> = Property(PendingOrderOld::class.java, "userId")

        val sku: Property<String> = Property(PendingOrderOld::class.java, "sku")

        val transactionId: Property<String> = Property(PendingOrderOld::class.java, "transactionId")

        val token: Property<String> = Property(PendingOrderOld::class.java, "token")

        val price: Property<String> = Property(PendingOrderOld::class.java, "price")

        val purchaseToken: Property<String> = Property(PendingOrderOld::class.java, "purchaseToken")

        val purchaseTime: Property<Long> = Property(PendingOrderOld::class.java, "purchaseTime")

        val productId: Property<String> = Property(PendingOrderOld::class.java, "productId")

        // The converter is looked up from the registered adapter instance at conversion time
        val isComplete: TypeConvertedProperty<Int, Boolean> = TypeConvertedProperty(PendingOrderOld::class.java, "isComplete", true,
            object : TypeConvertedProperty.TypeConverterGetter {
                override fun getTypeConverter(modelClass: Class<*>): TypeConverter<*, *> {
                    // The cast requires PendingOrderOld_Table to be the adapter registered for the
                    // model class. The private booleanConverter is reachable because the companion
                    // is inside the class.
                    val adapter = FlowManager.getInstanceAdapter(modelClass) as com.dorvevia.migration.db.PendingOrderOld_Table
                    return adapter.booleanConverter
                }
            })

        /**
         * Lists the columns in the creation query's order.
         */
        val ALL_COLUMN_PROPERTIES: Array<IProperty<*>> = arrayOf<IProperty<*>>(id, userId, sku, transactionId, token, price, purchaseToken, purchaseTime, productId, isComplete)
    }
}
