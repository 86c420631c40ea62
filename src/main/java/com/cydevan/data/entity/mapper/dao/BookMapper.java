/*
 * Copies one API book record onto a database Book supplied by the caller, converting units,
 * parsing text fields and stamping the injected user's id. The same object is changed in place and
 * returned, so any field not set here keeps its old value.
 */
package com.cydevan.data.entity.mapper.dao;

import com.cydevan.data.entity.api.BookData;
import com.cydevan.data.entity.db.Book;
import com.cydevan.data.entity.db.User;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

import static com.cydevan.data.entity.mapper.MapperUtilsKt.parseDate;
import static com.cydevan.data.entity.mapper.MapperUtilsKt.parseIntBool;
import static com.cydevan.data.entity.mapper.MapperUtilsKt.parseStrInt;

public class BookMapper  {

    /**
     * Its id is written into each book passed to transform.
     */
    private final User user;

    @Inject
    public BookMapper(User user) {
        this.user = user;
    }

    public Book transform(BookData apiData, Book dbObject) {
        dbObject.bookID = apiData.getBookId();
        dbObject.title = apiData.getTitle();

        // Runtime comes in hours, e.g. 1.5 h × 3,600,000 = 5,400,000 ms, and the cast drops
        // fractional milliseconds. A null runtime leaves the old value and only logs.
        if (apiData.getRuntime() != null) {
            // hours to milliseconds
            dbObject.runtime = (long)(apiData.getRuntime() * (60 * 60 * 1000f));
        } else {
            Logger.d("BookMapper", String.format("book: %s had a null runtime", dbObject.bookID));
        }

        dbObject.series = apiData.getSeries();
        dbObject.author = apiData.getAuthor();
        dbObject.largeImage = apiData.getImage();

        // Only a zero state is replaced; any other state already on the object is kept.
        if (dbObject.downloadState == 0) {
            dbObject.downloadState =Book.NOT_DOWNLOADED;
        }

        dbObject.drm = parseIntBool(apiData.getDrm());
        dbObject.purchaseDate = parseDate(apiData.getPurchaseDate());
        dbObject.rentalPeriod = parseStrInt(apiData.getRentalPeriod());
        dbObject.sku = apiData.getSku();
        dbObject.url = apiData.getDownpourUrl();

        // Only this date parse is guarded: an exception is logged and a far-future fallback is
        // stored, while exceptions from the other date parses reach the caller.
        try {
            dbObject.releaseDate = parseDate(apiData.getReleaseDate());
        } catch (Exception ex) {
            Logger.e(ex, String.format("Book: %s has a false release date", dbObject.bookID));
            dbObject.releaseDate = parseDate("2099-01-01T00:00:00Z");
        }
        dbObject.startDate = parseDate(apiData.getStartDate());
        dbObject.expirationDate = parseDate(apiData.getExpiration());
        dbObject.gracePeriod = parseStrInt(apiData.getRentalGracePeriod());

        // The owner comes from the injected user, never from the API data.
        dbObject.userId = user.id;

        return dbObject;
    }

}
