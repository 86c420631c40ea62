/*
 * Maps BookOld objects to and from rows of a SQLite table named Book, following DBFlow's
 * ModelAdapter contract. The companion Property objects describe the table's 35 columns for query
 * building. The SQL-text methods supply the insert, update, delete and create statements, and the
 * bind methods fill those statements' placeholders in the same column order, so any column change
 * must be made in every one of them together. loadFromCursor reads a row back, falling back to
 * defaults for missing or NULL columns. The boolean converter fetched at construction is the one
 * piece of shared state: saveToSD goes through it in both directions, including through the
 * companion's saveToSD property.
 */
package com.dorvevia.migration.db

import android.content.ContentValues

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.config.DatabaseHolder
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.converter.BooleanConverter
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

/**
 * Adapter for BookOld rows; the holder is used only in init to find the converter, and the
 * database definition is handed to ModelAdapter.
 */
class BookOld_Table(holder: DatabaseHolder, databaseDefinition: DatabaseDefinition) : ModelAdapter<BookOld>(databaseDefinition) {

    /**
     * Converts the nullable saveToSD flag between its Boolean model value and the Int stored in
     * the saveToSD column; isDrm and isHidden do not use it.
     */
    private val booleanConverter:BooleanConverter

    init{
        // The lookup key is the primitive boolean class, so this finds whatever converter the
        // holder registered for Boolean values.
        val typeConverterForClass = holder.getTypeConverterForClass(Boolean::class.javaPrimitiveType)
        // The cast requires the registered converter to be a BooleanConverter; any other type
        // makes construction throw ClassCastException.
        booleanConverter= typeConverterForClass as BooleanConverter
    }

    override fun newInstance(): BookOld {
        return BookOld()
    }

    /**
     * Resolves a column name to its companion Property so that callers can build typed conditions
     * from a plain string.
     */
    override fun getProperty(columnName: String): Property<*> {
        // quoteIfNeeded adds backticks when they are missing, so both "title" and "`title`" become
        // "`title`" and match the same branch; an unknown name, or a mistyped case, reaches the
        // else branch and throws.
        when (QueryBuilder.quoteIfNeeded(columnName)) {

            "`genre`" -> return genre
            "`isDrm`" -> return isDrm
            "`smallImage`" -> return smallImage
            "`title`" -> return title
            "`saveToSD`" -> return saveToSD
            "`isHidden`" -> return isHidden
            "`subtitle`" -> return subtitle
            "`expirationDate`" -> return expirationDate
            "`resumeTrackPos`" -> return resumeTrackPos
            "`runtime`" -> return runtime
            "`author`" -> return author
            "`copyright`" -> return copyright
            "`downloadState`" -> return downloadState
            "`rentalPeriod`" -> return rentalPeriod
            "`resumeDate`" -> return resumeDate
            "`pubDate`" -> return pubDate
            "`userId`" -> return userId
            "`gracePeriod`" -> return gracePeriod
            "`bookID`" -> return bookID
            "`releaseDate`" -> return releaseDate
            "`description`" -> return description
            "`id`" -> return id
            "`narrator`" -> return narrator
            "`sku`" -> return sku
            "`url`" -> return url
            "`seriesSequence`" -> return seriesSequence
            "`rating`" -> return rating
            "`audioCopyright`" -> return audioCopyright
            "`publisher`" -> return publisher
            "`fileSize`" -> return fileSize
            "`purchaseDate`" -> return purchaseDate
            "`series`" -> return series
            "`resumeTrackIndex`" -> return resumeTrackIndex
            "`startDate`" -> return startDate
            "`largeImage`" -> return largeImage
            else -> throw IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column")
        }
    }

    /**
     * Receives the key SQLite generated for a new row and narrows it to Long; a Number larger than
     * Long would be truncated by toLong.
     */
    override fun updateAutoIncrement(model: BookOld, id: Number) {
        model.id = id.toLong() }

    /**
     * Reports the current key; an unsaved model still holds the field's initial value, and exists
     * treats 0 or less as not yet stored.
     */
    override fun getAutoIncrementingId(model: BookOld): Number {
        return model.id
    }

    /**
     * Returned without backticks, unlike the quoted names used in the binding and SQL methods.
     */
    override fun getAutoIncrementingColumnName(): String {
        return "id"
    }

    override fun getAllColumnProperties(): Array<IProperty<*>> {
        return ALL_COLUMN_PROPERTIES
    }

    /**
     * The SQL table is Book, not BookOld; every statement string in this adapter must use the same
     * `Book` name.
     */
    override fun getTableName(): String {
        return "`Book`"
    }

    /**
     * The auto-increment saver lets the database assign id on insert, then hands the new key back
     * through updateAutoIncrement.
     */
    override fun createSingleModelSaver(): ModelSaver<BookOld> {
        return AutoIncrementModelSaver()
    }

    /**
     * Fills ContentValues with every column except id, so an insert built from these values lets
     * SQLite pick the key.
     */
    override fun bindToInsertValues(values: ContentValues, model: BookOld) {
        values.put("`bookID`", model.bookID)
        values.put("`sku`", model.sku)
        values.put("`title`", model.title)
        values.put("`subtitle`", model.subtitle)
        values.put("`runtime`", model.runtime)
        values.put("`url`", model.url)
        values.put("`series`", model.series)
        values.put("`seriesSequence`", model.seriesSequence)
        values.put("`publisher`", model.publisher)
        values.put("`author`", model.author)
        values.put("`narrator`", model.narrator)
        values.put("`smallImage`", model.smallImage)
        values.put("`largeImage`", model.largeImage)
        values.put("`pubDate`", model.pubDate)
        values.put("`description`", model.description)
        values.put("`rating`", model.rating)
        values.put("`genre`", model.genre)
        values.put("`copyright`", model.copyright)
        values.put("`audioCopyright`", model.audioCopyright)
        values.put("`fileSize`", model.fileSize)
        // The two plain booleans are stored as integer 1 or 0 directly, with no converter,
        // matching the INTEGER columns in getCreationQuery.
        values.put("`isDrm`", if (model.isDrm) 1 else 0)
        values.put("`isHidden`", if (model.isHidden) 1 else 0)
        values.put("`purchaseDate`", model.purchaseDate)
        values.put("`rentalPeriod`", model.rentalPeriod)
        values.put("`releaseDate`", model.releaseDate)
        values.put("`startDate`", model.startDate)
        values.put("`resumeTrackIndex`", model.resumeTrackIndex)
        values.put("`resumeTrackPos`", model.resumeTrackPos)
        values.put("`resumeDate`", model.resumeDate)
        values.put("`downloadState`", model.downloadState)
        values.put("`expirationDate`", model.expirationDate)
        values.put("`gracePeriod`", model.gracePeriod)
        values.put("`userId`", model.userId)
        // A null saveToSD is written as NULL; a non-null value goes through the converter, so true
        // and false become the converter's integer values.
        values.put("`saveToSD`", if (model.saveToSD != null)booleanConverter.getDBValue(model.saveToSD) else null)}

    /**
     * Same as bindToInsertValues, plus the id key, for writes that must carry an existing primary
     * key.
     */
    override fun bindToContentValues(values: ContentValues, model: BookOld) {
        values.put("`id`", model.id)
        bindToInsertValues(values, model)
    }

    /**
     * Binds the 34 non-key columns to placeholders 1+start through 34+start, in the column order
     * of the insert SQL. With start 0 it fills getInsertStatementQuery; with start 1,
     * bindToStatement has already used slot 1 for id, so bookID lands in slot 2 of the 35-slot
     * compiled query.
     */
    override fun bindToInsertStatement(statement: DatabaseStatement, model: BookOld, start: Int) {
        statement.bindStringOrNull(1+start,model.bookID)
        statement.bindStringOrNull(2+start,model.sku)
        statement.bindStringOrNull(3+start,model.title)
        statement.bindStringOrNull(4+start,model.subtitle)
        statement.bindNumberOrNull(5+start,model.runtime)
        statement.bindStringOrNull(6+start,model.url)
        statement.bindStringOrNull(7+start,model.series)
        statement.bindNumberOrNull(8+start,model.seriesSequence)
        statement.bindStringOrNull(9+start,model.publisher)
        statement.bindStringOrNull(10+start,model.author)
        statement.bindStringOrNull(11+start,model.narrator)
        statement.bindStringOrNull(12+start,model.smallImage)
        statement.bindStringOrNull(13+start,model.largeImage)
        statement.bindNumberOrNull(14+start,model.pubDate)
        statement.bindStringOrNull(15+start,model.description)
        statement.bindFloatOrNull(16+start,model.rating)
        statement.bindStringOrNull(17+start,model.genre)
        statement.bindStringOrNull(18+start,model.copyright)
        statement.bindStringOrNull(19+start,model.audioCopyright)
        // fileSize is bound with bindDouble, not an OrNull variant, so a value is always written
        // for it; the Float is widened to Double.
        statement.bindDouble(20+start,model.fileSize.toDouble())
        // Booleans become 1 or 0 as Long, the same encoding bindToInsertValues uses.
        statement.bindLong(21+start,(if (model.isDrm) 1 else 0).toLong())
        statement.bindLong(22+start,(if (model.isHidden) 1 else 0).toLong())
        statement.bindNumberOrNull(23+start,model.purchaseDate)
        statement.bindNumberOrNull(24+start,model.rentalPeriod)
        statement.bindNumberOrNull(25+start,model.releaseDate)
        statement.bindNumberOrNull(26+start,model.startDate)
        // Plain Int and Long fields such as resumeTrackIndex, resumeTrackPos, downloadState and
        // userId are always bound as numbers, while the nullable date and period fields use
        // bindNumberOrNull and may be NULL.
        statement.bindLong(27+start,(model.resumeTrackIndex).toLong())
        statement.bindLong(28+start,(model.resumeTrackPos).toLong())
        statement.bindNumberOrNull(29+start,model.resumeDate)
        statement.bindLong(30+start,(model.downloadState).toLong())
        statement.bindNumberOrNull(31+start,model.expirationDate)
        statement.bindNumberOrNull(32+start,model.gracePeriod)
        statement.bindLong(33+start,(model.userId).toLong())
        // The converter output is the number bound here; a null saveToSD skips the converter and
        // binds NULL.
        statement.bindNumberOrNull(34+start,if (model.saveToSD != null)booleanConverter.getDBValue(model.saveToSD) else null)
    }

    /**
     * Fills getCompiledStatementQuery, in which id is slot 1 and the remaining 34 columns follow
     * from slot 2, which is why start is 1.
     */
    override fun bindToStatement(statement: DatabaseStatement, model: BookOld) {
        statement.bindLong(1, model.id)
        bindToInsertStatement(statement, model, 1)
    }

    /**
     * Matches getUpdateStatementQuery: slot 1 rewrites id, slots 2 to 35 repeat the insert order
     * with every index shifted by one, and slot 36 is the WHERE key.
     */
    override fun bindToUpdateStatement(statement: DatabaseStatement, model: BookOld) {
        statement.bindLong(1, model.id)
        statement.bindStringOrNull(2,model.bookID)
        statement.bindStringOrNull(3,model.sku)
        statement.bindStringOrNull(4,model.title)
        statement.bindStringOrNull(5,model.subtitle)
        statement.bindNumberOrNull(6,model.runtime)
        statement.bindStringOrNull(7,model.url)
        statement.bindStringOrNull(8,model.series)
        statement.bindNumberOrNull(9,model.seriesSequence)
        statement.bindStringOrNull(10,model.publisher)
        statement.bindStringOrNull(11,model.author)
        statement.bindStringOrNull(12,model.narrator)
        statement.bindStringOrNull(13,model.smallImage)
        statement.bindStringOrNull(14,model.largeImage)
        statement.bindNumberOrNull(15,model.pubDate)
        statement.bindStringOrNull(16,model.description)
        statement.bindFloatOrNull(17,model.rating)
        statement.bindStringOrNull(18,model.genre)
        statement.bindStringOrNull(19,model.copyright)
        statement.bindStringOrNull(20,model.audioCopyright)
        statement.bindDouble(21,model.fileSize.toDouble())
        statement.bindLong(22,(if (model.isDrm) 1 else 0).toLong())
        statement.bindLong(23,(if (model.isHidden) 1 else 0).toLong())
        statement.bindNumberOrNull(24,model.purchaseDate)
        statement.bindNumberOrNull(25,model.rentalPeriod)
        statement.bindNumberOrNull(26,model.releaseDate)
        statement.bindNumberOrNull(27,model.startDate)
        statement.bindLong(28,(model.resumeTrackIndex).toLong())
        statement.bindLong(29,(model.resumeTrackPos).toLong())
        statement.bindNumberOrNull(30,model.resumeDate)
        statement.bindLong(31,(model.downloadState).toLong())
        statement.bindNumberOrNull(32,model.expirationDate)
        statement.bindNumberOrNull(33,model.gracePeriod)
        statement.bindLong(34,(model.userId).toLong())
        statement.bindNumberOrNull(35,if (model.saveToSD != null)booleanConverter.getDBValue(model.saveToSD) else null)
        // The WHERE `id`=? placeholder; it is bound with the same id as slot 1, so the row keeps
        // its key and only the other columns change.
        statement.bindLong(36, model.id)
    }

    /**
     * Fills the single placeholder of getDeleteStatementQuery, so a delete matches the row by id
     * alone.
     */
    override fun bindToDeleteStatement(statement: DatabaseStatement, model: BookOld) {
        statement.bindLong(1, model.id)
    }

    /**
     * Fills an existing model from the cursor's current row by column name, so column order in the
     * cursor does not matter. When a column is missing or NULL, each field falls back to a default
     * instead of failing.
     */
    override fun loadFromCursor(cursor: FlowCursor, model: BookOld) {
        // The one-argument getters fall back to the cursor's own default, whereas the two-argument
        // forms with null keep nullable fields null.
        model.id = cursor.getLongOrDefault("id")
        model.bookID = cursor.getStringOrDefault("bookID")
        model.sku = cursor.getStringOrDefault("sku")
        model.title = cursor.getStringOrDefault("title")
        model.subtitle = cursor.getStringOrDefault("subtitle")
        model.runtime = cursor.getLongOrDefault("runtime",null)
        model.url = cursor.getStringOrDefault("url")
        model.series = cursor.getStringOrDefault("series")
        model.seriesSequence = cursor.getIntOrDefault("seriesSequence",null)
        model.publisher = cursor.getStringOrDefault("publisher")
        model.author = cursor.getStringOrDefault("author")
        model.narrator = cursor.getStringOrDefault("narrator")
        model.smallImage = cursor.getStringOrDefault("smallImage")
        model.largeImage = cursor.getStringOrDefault("largeImage")
        model.pubDate = cursor.getLongOrDefault("pubDate",null)
        model.description = cursor.getStringOrDefault("description")
        model.rating = cursor.getFloatOrDefault("rating",null)
        model.genre = cursor.getStringOrDefault("genre")
        model.copyright = cursor.getStringOrDefault("copyright")
        model.audioCopyright = cursor.getStringOrDefault("audioCopyright")
        // Read as a plain Float, so fileSize always gets a number even when the column is absent
        // or NULL.
        model.fileSize = cursor.getFloatOrDefault("fileSize")
        // getColumnIndex returns -1 when the cursor lacks the column, for example with a partial
        // projection; the check below avoids reading index -1.
        var index = cursor.getColumnIndex("isDrm")
        // A missing column and a NULL value both leave isDrm false; any other stored integer is
        // read with getBoolean.
        if (index != -1 && !cursor.isNull(index)) {
            model.isDrm = cursor.getBoolean(index)
        } else {
            model.isDrm = false
        }
        index = cursor.getColumnIndex("isHidden")
        if (index != -1 && !cursor.isNull(index)) {
            model.isHidden = cursor.getBoolean(index)
        } else {
            model.isHidden = false
        }
        model.purchaseDate = cursor.getLongOrDefault("purchaseDate",null)
        model.rentalPeriod = cursor.getIntOrDefault("rentalPeriod",null)
        model.releaseDate = cursor.getLongOrDefault("releaseDate",null)
        model.startDate = cursor.getLongOrDefault("startDate",null)
        model.resumeTrackIndex = cursor.getIntOrDefault("resumeTrackIndex")
        model.resumeTrackPos = cursor.getLongOrDefault("resumeTrackPos")
        model.resumeDate = cursor.getLongOrDefault("resumeDate",null)
        model.downloadState = cursor.getIntOrDefault("downloadState")
        model.expirationDate = cursor.getLongOrDefault("expirationDate",null)
        model.gracePeriod = cursor.getIntOrDefault("gracePeriod",null)
        model.userId = cursor.getLongOrDefault("userId")
        // saveToSD is nullable in the model, so a NULL or absent column is passed to the converter
        // as null rather than forced to false.
        index = cursor.getColumnIndex("saveToSD")
        if (index != -1 && !cursor.isNull(index)) {
            model.saveToSD = booleanConverter.getModelValue(cursor.getInt(index)) }else{
            model.saveToSD = booleanConverter.getModelValue(null) }
    }

    /**
     * The id > 0 test short-circuits, so a model that has never been saved returns false without a
     * query. Otherwise it counts rows matching the primary key clause on the given wrapper's
     * connection.
     */
    override fun exists(model: BookOld, wrapper: DatabaseWrapper): Boolean {
        return model.id > 0L && SQLite.selectCountOf()
                .from(BookOld::class.java).where(getPrimaryConditionClause(model)).hasData(wrapper)
    }

    /**
     * Builds `id` = model.id; exists uses this clause, and for BookOld it is the whole primary key
     * condition.
     */
    override fun getPrimaryConditionClause(model: BookOld): OperatorGroup {
        val clause = OperatorGroup.clause()
        clause.and(id.eq(model.id))
        return clause
    }

    /**
     * An insert that includes id, with 35 placeholders; bindToStatement fills it, id first.
     */
    override fun getCompiledStatementQuery(): String {
        return "INSERT INTO `Book`(`id`,`bookID`,`sku`,`title`,`subtitle`,`runtime`,`url`,`series`,`seriesSequence`,`publisher`,`author`,`narrator`,`smallImage`,`largeImage`,`pubDate`,`description`,`rating`,`genre`,`copyright`,`audioCopyright`,`fileSize`,`isDrm`,`isHidden`,`purchaseDate`,`rentalPeriod`,`releaseDate`,`startDate`,`resumeTrackIndex`,`resumeTrackPos`,`resumeDate`,`downloadState`,`expirationDate`,`gracePeriod`,`userId`,`saveToSD`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * The column types here fix the binding style: REAL for rating and fileSize, and INTEGER for
     * the booleans, dates and saveToSD.
     */
    override fun getCreationQuery(): String {
        return "CREATE TABLE IF NOT EXISTS `Book`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookID` TEXT, `sku` TEXT, `title` TEXT, `subtitle` TEXT, `runtime` INTEGER, `url` TEXT, `series` TEXT, `seriesSequence` INTEGER, `publisher` TEXT, `author` TEXT, `narrator` TEXT, `smallImage` TEXT, `largeImage` TEXT, `pubDate` INTEGER, `description` TEXT, `rating` REAL, `genre` TEXT, `copyright` TEXT, `audioCopyright` TEXT, `fileSize` REAL, `isDrm` INTEGER, `isHidden` INTEGER, `purchaseDate` INTEGER, `rentalPeriod` INTEGER, `releaseDate` INTEGER, `startDate` INTEGER, `resumeTrackIndex` INTEGER, `resumeTrackPos` INTEGER, `resumeDate` INTEGER, `downloadState` INTEGER, `expirationDate` INTEGER, `gracePeriod` INTEGER, `userId` INTEGER, `saveToSD` INTEGER)"
    }

    override fun getDeleteStatementQuery(): String {
        return "DELETE FROM `Book` WHERE `id`=?"
    }

    /**
     * Omits id, so SQLite's AUTOINCREMENT assigns the key; its 34 placeholders are filled by
     * bindToInsertStatement with start 0.
     */
    override fun getInsertStatementQuery(): String {
        return "INSERT INTO `Book`(`bookID`,`sku`,`title`,`subtitle`,`runtime`,`url`,`series`,`seriesSequence`,`publisher`,`author`,`narrator`,`smallImage`,`largeImage`,`pubDate`,`description`,`rating`,`genre`,`copyright`,`audioCopyright`,`fileSize`,`isDrm`,`isHidden`,`purchaseDate`,`rentalPeriod`,`releaseDate`,`startDate`,`resumeTrackIndex`,`resumeTrackPos`,`resumeDate`,`downloadState`,`expirationDate`,`gracePeriod`,`userId`,`saveToSD`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Has 36 placeholders, 35 in SET and one in WHERE, and id appears in both;
     * bindToUpdateStatement must keep that count and order.
     */
    override fun getUpdateStatementQuery(): String {
        return "UPDATE `Book` SET `id`=?,`bookID`=?,`sku`=?,`title`=?,`subtitle`=?,`runtime`=?,`url`=?,`series`=?,`seriesSequence`=?,`publisher`=?,`author`=?,`narrator`=?,`smallImage`=?,`largeImage`=?,`pubDate`=?,`description`=?,`rating`=?,`genre`=?,`copyright`=?,`audioCopyright`=?,`fileSize`=?,`isDrm`=?,`isHidden`=?,`purchaseDate`=?,`rentalPeriod`=?,`releaseDate`=?,`startDate`=?,`resumeTrackIndex`=?,`resumeTrackPos`=?,`resumeDate`=?,`downloadState`=?,`expirationDate`=?,`gracePeriod`=?,`userId`=?,`saveToSD`=? WHERE `id`=?"
    }

    override fun getModelClass(): Class<BookOld> {
        return BookOld::class.java
    }

    /**
     * The Property objects are shared by every adapter instance and name the unquoted columns; the
     * column names are what getProperty returns and what queries use.
     */
    companion object {

        /**
         * Typed column handle; exists and getPrimaryConditionClause compare against it with eq.
         */
        val id = Property<Long>(BookOld::class.java, "id")
        val bookID = Property<String>(BookOld::class.java, "bookID")
        val sku = Property<String>(BookOld::class.java, "sku")
        val title = Property<String>(BookOld::class.java, "title")
        val subtitle = Property<String>(BookOld::class.java, "subtitle")
        val runtime = Property<Long>(BookOld::class.java, "runtime")
        val url = Property<String>(BookOld::class.java, "url")
        val series = Property<String>(BookOld::class.java, "series")
        val seriesSequence = Property<Int>(BookOld::class.java, "seriesSequence")
        val publisher = Property<String>(BookOld::class.java, "publisher")
        val author = Property<String>(BookOld::class.java, "author")
        val narrator = Property<String>(BookOld::class.java, "narrator")
        val smallImage = Property<String>(BookOld::class.java, "smallImage")
        val largeImage = Property<String>(BookOld::class.java, "largeImage")
        val pubDate = Property<Long>(BookOld::class.java, "pubDate")
        val description = Property<String>(BookOld::class.java, "description")
        val rating = Property<Float>(BookOld::class.java, "rating")
        val genre = Property<String>(BookOld::class.java, "genre")
        val copyright = Property<String>(BookOld::class.java, "copyright")
        val audioCopyright = Property<String>(BookOld::class.java, "audioCopyright")
        val fileSize = Property<Float>(BookOld::class.java, "fileSize")
        val isDrm = Property<Boolean>(BookOld::class.java, "isDrm")
        val isHidden = Property<Boolean>(BookOld::class.java, "isHidden")
        val purchaseDate = Property<Long>(BookOld::class.java, "purchaseDate")
        val rentalPeriod = Property<Int>(BookOld::class.java, "rentalPeriod")
        val releaseDate = Property<Long>(BookOld::class.java, "releaseDate")
        val startDate = Property<Long>(BookOld::class.java, "startDate")
        val resumeTrackIndex = Property<Int>(BookOld::class.java, "resumeTrackIndex")
        val resumeTrackPos = Property<Long>(BookOld::class.java, "resumeTrackPos")
        val resumeDate = Property<Long>(BookOld::class.java, "resumeDate")
        val downloadState = Property<Int>(BookOld::class.java, "downloadState")
        val expirationDate = Property<Long>(BookOld::class.java, "expirationDate")
        val gracePeriod = Property<Int>(BookOld::class.java, "gracePeriod")
        val userId = Property<Long>(BookOld::class.java, "userId")
        // The converter is looked up from the registered adapter of the requested model class
        val saveToSD = TypeConvertedProperty<Int, Boolean>(BookOld::class.java, "saveToSD", true,
        { modelClass -> (FlowManager.getInstanceAdapter(modelClass) as BookOld_Table).booleanConverter })

        /**
         * Lists all 35 columns in table order, id first and saveToSD last; it is returned by
         * getAllColumnProperties and must change whenever a column is added or removed.
         */
        val ALL_COLUMN_PROPERTIES = arrayOf<IProperty<*>>(id, bookID, sku, title, subtitle, runtime, url, series, seriesSequence, publisher, author, narrator, smallImage, largeImage, pubDate, description, rating, genre, copyright, audioCopyright, fileSize, isDrm, isHidden, purchaseDate, rentalPeriod, releaseDate, startDate, resumeTrackIndex, resumeTrackPos, resumeDate, downloadState, expirationDate, gracePeriod, userId, saveToSD)
    }

}
