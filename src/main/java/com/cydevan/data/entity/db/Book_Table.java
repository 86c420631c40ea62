/*
 * Maps Book objects to rows of the SQLite `Book` table and back, for the DBFlow library. The
 * static Property fields name each column for building queries, and getProperty resolves a column
 * name to one of them. Writes go through the bind methods. These fill ContentValues or the
 * placeholders of the SQL strings returned at the end of the class, so each bind order must match
 * its statement's column order. Reads go through loadFromCursor. The auto-increment id ties
 * inserts, updates, deletes and exists together through model.id, and the Boolean converter held
 * by the adapter handles the nullable saveToSD column.
 */
package com.cydevan.data.entity.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Column names are quoted with backticks throughout, so SQL uses them exactly as written.
 */
public final class Book_Table extends ModelAdapter<Book> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(Book.class, "id");

  public static final Property<String> bookID = new Property<String>(Book.class, "bookID");

  public static final Property<String> sku = new Property<String>(Book.class, "sku");

  public static final Property<String> title = new Property<String>(Book.class, "title");

  public static final Property<String> subtitle = new Property<String>(Book.class, "subtitle");

  public static final Property<Long> runtime = new Property<Long>(Book.class, "runtime");

  public static final Property<String> url = new Property<String>(Book.class, "url");

  public static final Property<String> series = new Property<String>(Book.class, "series");

  public static final Property<Integer> seriesSequence = new Property<Integer>(Book.class, "seriesSequence");

  public static final Property<String> publisher = new Property<String>(Book.class, "publisher");

  public static final Property<String> author = new Property<String>(Book.class, "author");

  public static final Property<String> narrator = new Property<String>(Book.class, "narrator");

  public static final Property<String> smallImage = new Property<String>(Book.class, "smallImage");

  public static final Property<String> largeImage = new Property<String>(Book.class, "largeImage");

  public static final Property<Long> pubDate = new Property<Long>(Book.class, "pubDate");

  public static final Property<String> description = new Property<String>(Book.class, "description");

  public static final Property<Float> rating = new Property<Float>(Book.class, "rating");

  public static final Property<String> genre = new Property<String>(Book.class, "genre");

  public static final Property<String> copyright = new Property<String>(Book.class, "copyright");

  public static final Property<String> audioCopyright = new Property<String>(Book.class, "audioCopyright");

  public static final Property<Float> fileSize = new Property<Float>(Book.class, "fileSize");

  public static final Property<Boolean> drm = new Property<Boolean>(Book.class, "drm");

  public static final Property<Boolean> isHidden = new Property<Boolean>(Book.class, "isHidden");

  public static final Property<Long> purchaseDate = new Property<Long>(Book.class, "purchaseDate");

  public static final Property<Integer> rentalPeriod = new Property<Integer>(Book.class, "rentalPeriod");

  public static final Property<Long> releaseDate = new Property<Long>(Book.class, "releaseDate");

  public static final Property<Long> startDate = new Property<Long>(Book.class, "startDate");

  public static final Property<Integer> resumeTrackIndex = new Property<Integer>(Book.class, "resumeTrackIndex");

  public static final Property<Long> resumeTrackPos = new Property<Long>(Book.class, "resumeTrackPos");

  public static final Property<Long> resumeDate = new Property<Long>(Book.class, "resumeDate");

  public static final Property<Integer> downloadState = new Property<Integer>(Book.class, "downloadState");

  public static final Property<Long> expirationDate = new Property<Long>(Book.class, "expirationDate");

  public static final Property<Integer> gracePeriod = new Property<Integer>(Book.class, "gracePeriod");

  public static final Property<Long> userId = new Property<Long>(Book.class, "userId");

  /**
   * The only column stored through a type converter: the model holds a Boolean and the column an
   * Integer. A null model value is written as SQL NULL, so null is kept as a third state next to
   * true and false.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Integer, Boolean> saveToSD = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Integer, Boolean>(Book.class, "saveToSD", true,
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> modelClass) {
          // The converter is reached by asking FlowManager for the registered adapter of Book and
          // casting it to Book_Table, so that lookup must return an instance of this class.
          Book_Table adapter = (Book_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  @Override
  public final Class<Book> getModelClass() {
    return Book.class;
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.Property getProperty(java.lang.String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":  {
        return id;
      }

      case "`bookID`":  {
        return bookID;
      }

      case "`sku`":  {
        return sku;
      }

      case "`title`":  {
        return title;
      }

      case "`subtitle`":  {
        return subtitle;
      }

      case "`runtime`":  {
        return runtime;
      }

      case "`url`":  {
        return url;
      }

      case "`series`":  {
        return series;
      }

      case "`seriesSequence`":  {
        return seriesSequence;
      }

      case "`publisher`":  {
        return publisher;
      }

      case "`author`":  {
        return author;
      }

      case "`narrator`":  {
        return narrator;
      }

      case "`smallImage`":  {
        return smallImage;
      }

      case "`largeImage`":  {
        return largeImage;
      }

      case "`pubDate`":  {
        return pubDate;
      }

      case "`description`":  {
        return description;
      }

      case "`rating`":  {
        return rating;
      }

      case "`genre`":  {
        return genre;
      }

      case "`copyright`":  {
        return copyright;
      }

      case "`audioCopyright`":  {
        return audioCopyright;
      }

      case "`fileSize`":  {
        return fileSize;
      }

      case "`drm`":  {
        return drm;
      }

      case "`isHidden`":  {
        return isHidden;
      }

      case "`purchaseDate`":  {
        return purchaseDate;
      }

      case "`rentalPeriod`":  {
        return rentalPeriod;
      }

      case "`releaseDate`":  {
        return releaseDate;
      }

      case "`startDate`":  {
        return startDate;
      }

      case "`resumeTrackIndex`":  {
        return resumeTrackIndex;
      }

      case "`resumeTrackPos`":  {
        return resumeTrackPos;
      }

      case "`resumeDate`":  {
        return resumeDate;
      }

      case "`downloadState`":  {
        return downloadState;
      }

      case "`expirationDate`":  {
        return expirationDate;
      }

      case "`gracePeriod`":  {
        return gracePeriod;
      }

      case "`userId`":  {
        return userId;
      }

      case "`saveToSD`":  {
        return saveToSD;
      }

      // Any name not in this table, including a column of another table, ends here rather than
      // returning null.
      default:  {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Set once in the constructor. Every bind method and loadFromCursor use it to turn saveToSD
   * between its Boolean model value and its stored Integer.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  public Book_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Taken from the holder's registry for Boolean.class and cast. The holder must therefore
    // register a BooleanConverter for Boolean, or this line throws ClassCastException.
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final void updateAutoIncrement(Book model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Book model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<Book> createSingleModelSaver() {
    return new AutoIncrementModelSaver<Book>();
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Book model) {
    values.put("`bookID`", model.bookID);
    values.put("`sku`", model.sku);
    values.put("`title`", model.title);
    values.put("`subtitle`", model.subtitle);
    values.put("`runtime`", model.runtime);
    values.put("`url`", model.url);
    values.put("`series`", model.series);
    values.put("`seriesSequence`", model.seriesSequence);
    values.put("`publisher`", model.publisher);
    values.put("`author`", model.author);
    values.put("`narrator`", model.narrator);
    values.put("`smallImage`", model.smallImage);
    values.put("`largeImage`", model.largeImage);
    values.put("`pubDate`", model.pubDate);
    values.put("`description`", model.description);
    values.put("`rating`", model.rating);
    values.put("`genre`", model.genre);
    values.put("`copyright`", model.copyright);
    values.put("`audioCopyright`", model.audioCopyright);
    values.put("`fileSize`", model.fileSize);
    // drm and isHidden are plain booleans stored as 1 or 0; loadFromCursor reads them back as
    // booleans.
    values.put("`drm`", model.drm ? 1 : 0);
    values.put("`isHidden`", model.isHidden ? 1 : 0);
    values.put("`purchaseDate`", model.purchaseDate);
    values.put("`rentalPeriod`", model.rentalPeriod);
    values.put("`releaseDate`", model.releaseDate);
    values.put("`startDate`", model.startDate);
    values.put("`resumeTrackIndex`", model.resumeTrackIndex);
    values.put("`resumeTrackPos`", model.resumeTrackPos);
    values.put("`resumeDate`", model.resumeDate);
    values.put("`downloadState`", model.downloadState);
    values.put("`expirationDate`", model.expirationDate);
    values.put("`gracePeriod`", model.gracePeriod);
    values.put("`userId`", model.userId);
    // A null saveToSD is written as SQL NULL without calling the converter; otherwise the
    // converter supplies the Integer to store.
    values.put("`saveToSD`", model.saveToSD != null ? global_typeConverterBooleanConverter.getDBValue(model.saveToSD) : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Book model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Book model, int start) {
    statement.bindStringOrNull(1 + start, model.bookID);
    statement.bindStringOrNull(2 + start, model.sku);
    statement.bindStringOrNull(3 + start, model.title);
    statement.bindStringOrNull(4 + start, model.subtitle);
    statement.bindNumberOrNull(5 + start, model.runtime);
    statement.bindStringOrNull(6 + start, model.url);
    statement.bindStringOrNull(7 + start, model.series);
    statement.bindNumberOrNull(8 + start, model.seriesSequence);
    statement.bindStringOrNull(9 + start, model.publisher);
    statement.bindStringOrNull(10 + start, model.author);
    statement.bindStringOrNull(11 + start, model.narrator);
    statement.bindStringOrNull(12 + start, model.smallImage);
    statement.bindStringOrNull(13 + start, model.largeImage);
    statement.bindNumberOrNull(14 + start, model.pubDate);
    statement.bindStringOrNull(15 + start, model.description);
    statement.bindFloatOrNull(16 + start, model.rating);
    statement.bindStringOrNull(17 + start, model.genre);
    statement.bindStringOrNull(18 + start, model.copyright);
    statement.bindStringOrNull(19 + start, model.audioCopyright);
    // fileSize, the two flags, resumeTrackIndex, resumeTrackPos, downloadState and userId use
    // non-null binds. This matches loadFromCursor, which reads them without a null default.
    statement.bindDouble(20 + start, model.fileSize);
    statement.bindLong(21 + start, model.drm ? 1L : 0L);
    statement.bindLong(22 + start, model.isHidden ? 1L : 0L);
    statement.bindNumberOrNull(23 + start, model.purchaseDate);
    statement.bindNumberOrNull(24 + start, model.rentalPeriod);
    statement.bindNumberOrNull(25 + start, model.releaseDate);
    statement.bindNumberOrNull(26 + start, model.startDate);
    statement.bindLong(27 + start, model.resumeTrackIndex);
    statement.bindLong(28 + start, model.resumeTrackPos);
    statement.bindNumberOrNull(29 + start, model.resumeDate);
    statement.bindLong(30 + start, model.downloadState);
    statement.bindNumberOrNull(31 + start, model.expirationDate);
    statement.bindNumberOrNull(32 + start, model.gracePeriod);
    statement.bindLong(33 + start, model.userId);
    statement.bindNumberOrNull(34 + start, model.saveToSD != null ? global_typeConverterBooleanConverter.getDBValue(model.saveToSD) : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Book model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Book model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.bookID);
    statement.bindStringOrNull(3, model.sku);
    statement.bindStringOrNull(4, model.title);
    statement.bindStringOrNull(5, model.subtitle);
    statement.bindNumberOrNull(6, model.runtime);
    statement.bindStringOrNull(7, model.url);
    statement.bindStringOrNull(8, model.series);
    statement.bindNumberOrNull(9, model.seriesSequence);
    statement.bindStringOrNull(10, model.publisher);
    statement.bindStringOrNull(11, model.author);
    statement.bindStringOrNull(12, model.narrator);
    statement.bindStringOrNull(13, model.smallImage);
    statement.bindStringOrNull(14, model.largeImage);
    statement.bindNumberOrNull(15, model.pubDate);
    statement.bindStringOrNull(16, model.description);
    statement.bindFloatOrNull(17, model.rating);
    statement.bindStringOrNull(18, model.genre);
    statement.bindStringOrNull(19, model.copyright);
    statement.bindStringOrNull(20, model.audioCopyright);
    statement.bindDouble(21, model.fileSize);
    statement.bindLong(22, model.drm ? 1L : 0L);
    statement.bindLong(23, model.isHidden ? 1L : 0L);
    statement.bindNumberOrNull(24, model.purchaseDate);
    statement.bindNumberOrNull(25, model.rentalPeriod);
    statement.bindNumberOrNull(26, model.releaseDate);
    statement.bindNumberOrNull(27, model.startDate);
    statement.bindLong(28, model.resumeTrackIndex);
    statement.bindLong(29, model.resumeTrackPos);
    statement.bindNumberOrNull(30, model.resumeDate);
    statement.bindLong(31, model.downloadState);
    statement.bindNumberOrNull(32, model.expirationDate);
    statement.bindNumberOrNull(33, model.gracePeriod);
    statement.bindLong(34, model.userId);
    statement.bindNumberOrNull(35, model.saveToSD != null ? global_typeConverterBooleanConverter.getDBValue(model.saveToSD) : null);
    // This second copy of id selects the row to update. Because SET also writes id from the same
    // field, the key itself stays unchanged.
    statement.bindLong(36, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Book model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final boolean exists(Book model, DatabaseWrapper wrapper) {
    return model.id > 0 && SQLite.selectCountOf()
    .from(Book.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Book model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  /**
   * Lists all 35 properties in table column order. As a static field it is initialized in textual
   * order, so it must stay below the property declarations or it would hold nulls.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,bookID,sku,title,subtitle,runtime,url,series,seriesSequence,publisher,author,narrator,smallImage,largeImage,pubDate,description,rating,genre,copyright,audioCopyright,fileSize,drm,isHidden,purchaseDate,rentalPeriod,releaseDate,startDate,resumeTrackIndex,resumeTrackPos,resumeDate,downloadState,expirationDate,gracePeriod,userId,saveToSD};

  @Override
  public final void loadFromCursor(FlowCursor cursor, Book model) {
    model.id = cursor.getLongOrDefault("id");
    model.bookID = cursor.getStringOrDefault("bookID");
    model.sku = cursor.getStringOrDefault("sku");
    model.title = cursor.getStringOrDefault("title");
    model.subtitle = cursor.getStringOrDefault("subtitle");
    // Wrapper fields get an explicit null default, so an absent or NULL value stays null. The
    // one-argument calls, as for id and fileSize, fill primitive fields with the library's default
    // instead.
    model.runtime = cursor.getLongOrDefault("runtime", null);
    model.url = cursor.getStringOrDefault("url");
    model.series = cursor.getStringOrDefault("series");
    model.seriesSequence = cursor.getIntOrDefault("seriesSequence", null);
    model.publisher = cursor.getStringOrDefault("publisher");
    model.author = cursor.getStringOrDefault("author");
    model.narrator = cursor.getStringOrDefault("narrator");
    model.smallImage = cursor.getStringOrDefault("smallImage");
    model.largeImage = cursor.getStringOrDefault("largeImage");
    model.pubDate = cursor.getLongOrDefault("pubDate", null);
    model.description = cursor.getStringOrDefault("description");
    model.rating = cursor.getFloatOrDefault("rating", null);
    model.genre = cursor.getStringOrDefault("genre");
    model.copyright = cursor.getStringOrDefault("copyright");
    model.audioCopyright = cursor.getStringOrDefault("audioCopyright");
    model.fileSize = cursor.getFloatOrDefault("fileSize");
    // getColumnIndex returns -1 when the cursor has no drm column; both that case and SQL NULL
    // give false.
    int index_drm = cursor.getColumnIndex("drm");
    if (index_drm != -1 && !cursor.isNull(index_drm)) {
      model.drm = cursor.getBoolean(index_drm);
    } else {
      model.drm = false;
    }
    int index_isHidden = cursor.getColumnIndex("isHidden");
    if (index_isHidden != -1 && !cursor.isNull(index_isHidden)) {
      model.isHidden = cursor.getBoolean(index_isHidden);
    } else {
      model.isHidden = false;
    }
    model.purchaseDate = cursor.getLongOrDefault("purchaseDate", null);
    model.rentalPeriod = cursor.getIntOrDefault("rentalPeriod", null);
    model.releaseDate = cursor.getLongOrDefault("releaseDate", null);
    model.startDate = cursor.getLongOrDefault("startDate", null);
    model.resumeTrackIndex = cursor.getIntOrDefault("resumeTrackIndex");
    model.resumeTrackPos = cursor.getLongOrDefault("resumeTrackPos");
    model.resumeDate = cursor.getLongOrDefault("resumeDate", null);
    model.downloadState = cursor.getIntOrDefault("downloadState");
    model.expirationDate = cursor.getLongOrDefault("expirationDate", null);
    model.gracePeriod = cursor.getIntOrDefault("gracePeriod", null);
    model.userId = cursor.getLongOrDefault("userId");
    // saveToSD is read as an Integer and passed through the converter to become the model's
    // Boolean.
    int index_saveToSD = cursor.getColumnIndex("saveToSD");
    if (index_saveToSD != -1 && !cursor.isNull(index_saveToSD)) {
      model.saveToSD = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_saveToSD));
    } else {
      // An absent or NULL column still goes through the converter, with null, rather than setting
      // the field directly.
      model.saveToSD = global_typeConverterBooleanConverter.getModelValue(null);
    }
  }

  @Override
  public final String getTableName() {
    return "`Book`";
  }

  @Override
  public final Book newInstance() {
    return new Book();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Book`(`id`,`bookID`,`sku`,`title`,`subtitle`,`runtime`,`url`,`series`,`seriesSequence`,`publisher`,`author`,`narrator`,`smallImage`,`largeImage`,`pubDate`,`description`,`rating`,`genre`,`copyright`,`audioCopyright`,`fileSize`,`drm`,`isHidden`,`purchaseDate`,`rentalPeriod`,`releaseDate`,`startDate`,`resumeTrackIndex`,`resumeTrackPos`,`resumeDate`,`downloadState`,`expirationDate`,`gracePeriod`,`userId`,`saveToSD`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Book`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookID` TEXT, `sku` TEXT, `title` TEXT, `subtitle` TEXT, `runtime` INTEGER, `url` TEXT, `series` TEXT, `seriesSequence` INTEGER, `publisher` TEXT, `author` TEXT, `narrator` TEXT, `smallImage` TEXT, `largeImage` TEXT, `pubDate` INTEGER, `description` TEXT, `rating` REAL, `genre` TEXT, `copyright` TEXT, `audioCopyright` TEXT, `fileSize` REAL, `drm` INTEGER, `isHidden` INTEGER, `purchaseDate` INTEGER, `rentalPeriod` INTEGER, `releaseDate` INTEGER, `startDate` INTEGER, `resumeTrackIndex` INTEGER, `resumeTrackPos` INTEGER, `resumeDate` INTEGER, `downloadState` INTEGER, `expirationDate` INTEGER, `gracePeriod` INTEGER, `userId` INTEGER, `saveToSD` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Book` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Book`(`bookID`,`sku`,`title`,`subtitle`,`runtime`,`url`,`series`,`seriesSequence`,`publisher`,`author`,`narrator`,`smallImage`,`largeImage`,`pubDate`,`description`,`rating`,`genre`,`copyright`,`audioCopyright`,`fileSize`,`drm`,`isHidden`,`purchaseDate`,`rentalPeriod`,`releaseDate`,`startDate`,`resumeTrackIndex`,`resumeTrackPos`,`resumeDate`,`downloadState`,`expirationDate`,`gracePeriod`,`userId`,`saveToSD`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Book` SET `id`=?,`bookID`=?,`sku`=?,`title`=?,`subtitle`=?,`runtime`=?,`url`=?,`series`=?,`seriesSequence`=?,`publisher`=?,`author`=?,`narrator`=?,`smallImage`=?,`largeImage`=?,`pubDate`=?,`description`=?,`rating`=?,`genre`=?,`copyright`=?,`audioCopyright`=?,`fileSize`=?,`drm`=?,`isHidden`=?,`purchaseDate`=?,`rentalPeriod`=?,`releaseDate`=?,`startDate`=?,`resumeTrackIndex`=?,`resumeTrackPos`=?,`resumeDate`=?,`downloadState`=?,`expirationDate`=?,`gracePeriod`=?,`userId`=?,`saveToSD`=? WHERE `id`=?";
  }
}
