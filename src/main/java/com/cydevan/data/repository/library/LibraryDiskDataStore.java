/*
 * Serves the library from the local DBFlow database and the session cache, scoped to one user.
 * Most list queries start from baseFilter, which limits rows to the user's id, and getLibrary
 * narrows it further through type, storage, progress and runtime filters before sorting. getBook
 * and the active and downloading lookups prefer the books held by the session cache over database
 * rows, and setActiveBook writes through to both the user row and the session.
 */
package com.cydevan.data.repository.library;

import android.database.Cursor;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.db.Book;
import com.cydevan.data.entity.db.Book_Table;
import com.cydevan.data.entity.db.Filters;
import com.cydevan.data.entity.db.Track;
import com.cydevan.data.entity.db.Track_Table;
import com.cydevan.data.entity.db.User;
import com.cydevan.data.utils.FileUtil;
import com.cydevan.domain.entity.FilterEntity;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import polanski.option.Option;

public class LibraryDiskDataStore implements LibraryData {
	private FileUtil fileUtil;
    private ISessionCache sessionCache;
    /**
     * The user whose id scopes queries and whose activeBook field setActiveBook rewrites.
     */
    private User user;

	public LibraryDiskDataStore(FileUtil fileUtil, ISessionCache sessionCache, User user) {
		this.fileUtil = fileUtil;
		this.sessionCache = sessionCache;
		this.user = user;
	}

	@Override
	public Single<List<Book>> getLibrary(int filterType, Filters filters) {
		// Each helper adds an AND condition to the same query in turn; the query runs here when
		// this method is called, since Single.just takes a finished list.
		Where<Book> where = baseFilter();
		where = audioBookTypeFilter(filterType, where);
		where = storageFilter(where, filters.storageFilter);
		where = finishedFilter(where, filters.progressFilter);
		where = runtimeFilter(where, filters.minRuntime, filters.maxRuntime);

		return Single.just(sort(where, filters.sort, filters.isSortAsc).queryList());
	}

	private Where<Book> sort(Where<Book> where, int filter, boolean order){
        // the active book is always listed first
        sessionCache.getActiveBook().map(book -> book.id).ifSome(id -> where.orderBy(OrderBy.fromString("case when id = "+id+" then -1 \n END DESC ")));
		// filter picks the column: 0 purchaseDate, 1 title, 2 author, 3 runtime; order true sorts
		// ascending. The active-book clause was added first, so it outranks this column.
		switch (filter){
			case 0:
				return where.orderBy(Book_Table.purchaseDate, order);
			case 1:
				return where.orderBy(Book_Table.title, order);
			case 2:
				return where.orderBy(Book_Table.author, order);
			case 3:
				return where.orderBy(Book_Table.runtime, order);
		}
		return null;
	}

	private Where<Book> storageFilter(Where<Book> where, FilterEntity.StorageFilter filter){
		// ON_DEVICE keeps books whose downloadState is not 4 and IN_CLOUD those equal to 4; any
		// other value adds no condition.
		switch (filter){
			case ON_DEVICE:
				where = where.and(Book_Table.downloadState.notEq(4));
				break;
			case IN_CLOUD:
				where = where.and(Book_Table.downloadState.eq(4));
				break;
		}
		return where;
	}

	private Where<Book> runtimeFilter(Where<Book> where, long minRuntime, long maxRuntime){
        // A bound of zero or less is ignored; e.g. min 0 and max 3600 keep only runtime <= 3600.
        if (minRuntime > 0) {
            where = where.and(Book_Table.runtime.greaterThanOrEq(minRuntime));
        }

        if (maxRuntime > 0) {
            where = where.and(Book_Table.runtime.lessThanOrEq(maxRuntime));
        }
		return where;
	}

	private Where<Book> finishedFilter(Where<Book> where, FilterEntity.ProgressFilter filter){
		// Progress is stored in isHidden, the same flag setBookFinishedState writes; other filter
		// values add no condition.
		switch (filter){
			case FINISHED:
				where = where.and(Book_Table.isHidden.eq(true));
				break;
			case NOT_FINISHED:
				where = where.and(Book_Table.isHidden.eq(false));
				break;
		}
		return where;
	}

	private Where<Book> audioBookTypeFilter(int filterType, Where<Book> where) {
		// Cases 0 and 4 split the books whose SKU does not start with "et" by whether rentalPeriod
		// is set; case 5 takes every "et" book regardless of rental.
		switch (filterType) {
			case 0:
				// non-rental books whose SKU does not start with "et"
			    return where.and(Book_Table.rentalPeriod.isNull()).and(Book_Table.sku.notLike("et%"));
			case 4:
				// rentals whose SKU does not start with "et"
				return where.and(Book_Table.rentalPeriod.isNotNull()).and(Book_Table.sku.notLike("et%"));
			case 5:
				// books whose SKU starts with "et"
				return where.and(Book_Table.sku.like("et%"));
		}

		return null;
	}

	private long getExpiredTimeStamp() {
		// Current time in epoch milliseconds; rentals whose expirationDate is below it count as
		// expired.
		return new DateTime().getMillis();
	}

	@Override
	public Completable deleteBooksAudio(List<Long> bookIds) {
		// defer postpones the lookups and deletions until subscription; ids are handled in list
		// order, and an empty list completes at once.
		return Observable.defer(() -> Observable.fromIterable(bookIds)
                .map(bookId -> {
                    Option<Book> opt = Option.ofObj(SQLite.select().from(Book.class)
                            .where(Book_Table.id.eq(bookId)).querySingle());

                    // With no matching row, isOnSd defaults to true and shouldClearCache to false;
                    // shouldClearCache is true only for SKUs starting with "et".
                    boolean isOnSd = opt.map(book -> book.saveToSD).orDefault(() -> true);
                    boolean shouldClearCache = opt.map(book -> book.sku.startsWith("et")).orDefault(() -> false);

			        fileUtil.deleteBook(bookId, isOnSd, shouldClearCache);
			        return bookId;
		        }
            )
        ).ignoreElements();
	}

	@Override
	public Book getBook(long id) {
		// The downloading book is checked before the active one, and both before the database, so
		// callers get the instance the session holds rather than a separate copy loaded from the
		// database.
		if (sessionCache.getDownloadingBook().map(book -> book.id == id).orDefault(() -> false)) {
			return sessionCache.getDownloadingBook().orDefault(Book::new);
		} else if (sessionCache.getActiveBook().map(book -> book.id == id).orDefault(() -> false)) {
			return sessionCache.getActiveBook().orDefault(Book::new);
		}

		return SQLite.select()
				.from(Book.class)
				.where(Book_Table.id.eq(id))
				.querySingle();
	}

	@Override
	public Option<Book> getBook(String bookId) {
		if (sessionCache.getDownloadingBook().map(book -> book.bookID.equals(bookId)).orDefault(() -> false)) {
			return sessionCache.getDownloadingBook();
		} else if (sessionCache.getActiveBook().map(book -> book.bookID.equals(bookId)).orDefault(() -> false)) {
			return sessionCache.getActiveBook();
		}

		// Matches on the string bookID; an absent row becomes an empty Option.
		return Option.ofObj(
                SQLite.select()
                .from(Book.class)
                .where(Book_Table.bookID.eq(bookId))
                .querySingle()
        );
	}

	@Override
	public void setDownloadingBook(Book book) {
		sessionCache.setDownloadingBook(book);
	}

	@Override
	public void setActiveBook(long bookId) {
		user.activeBook = bookId;
		user.save();
		// Keeps the session cache in step with the saved user so getBook and sort see the new
		// active book.
		sessionCache.setActiveBook(user.getActiveBook());
	}

	@Override
	public void removeDownloadingBook() {
		sessionCache.setDownloadingBook(null);
	}

	@Override
	public Single<List<Book>> getAllBooks() {
		return Single.just(baseFilter().queryList());
	}

	private Where<Book> baseFilter() {
		// Every user-scoped query starts here; callers chain further conditions onto this Where.
		return SQLite.select()
				.from(Book.class)
				.where(Book_Table.userId.eq(user.id));
	}

	@Override
	public void updateBook(Book book) {
		book.save();
	}

	@Override
	public void removeBookRecords(List<Long> booksIdsToRemove) {
		SQLite.delete()
                .from(Book.class)
                .where(Book_Table.id.in(booksIdsToRemove))
                .executeUpdateDelete();
	}

	@Override
	public Single<Option<Book>> getActiveBook() {
		// defer reads the session cache at subscription, so a Single built earlier still returns
		// the book current when subscribed.
		return Single.defer(() -> Single.just(sessionCache.getActiveBook()));
	}

    @Override
    public Single<Option<Book>> getDownloadingBook() {
        return Single.defer(() -> Single.just(sessionCache.getDownloadingBook()));
    }

    @Override
	public Single<List<Book>> searchLibrary(String query, int filterType){
		// Wrapping in % makes a substring match: "king" becomes "%king%", matching it anywhere in
		// author, narrator or title.
		String productNameQuery = "%"+query+"%";
		// The clause group keeps the three alternatives together, so they are ANDed as one unit
		// with the user and type conditions.
		OperatorGroup op = OperatorGroup.clause()
                .and(Book_Table.author.like(productNameQuery))
                .or(Book_Table.narrator.like(productNameQuery))
                .or(Book_Table.title.like(productNameQuery));

		return Single.just(audioBookTypeFilter(filterType, baseFilter()).and(op).queryList());
	}

    @Override
    public Single<List<Book>> getExpiredRentals() {
        return Single.just(
                Option.ofObj(
                        SQLite.select()
                        .from(Book.class)
                        .where(Book_Table.rentalPeriod.isNotNull())
                        .and(Book_Table.expirationDate.lessThan(getExpiredTimeStamp()))
                        .queryList()
                ).orDefault(ArrayList::new)
        );
    }

    @Override
	public List<Book> getAllRentals(){
		Where<Book> where = baseFilter();
		where.and(Book_Table.rentalPeriod.isNotNull());

		return where.queryList();
	}

	@Override
	public void resetBook(List<Long> bookIds){
		// downloadState 4 is the value storageFilter treats as IN_CLOUD, and the resume position
		// and track index restart at zero.
		SQLite.update(Book.class)
                .set(Book_Table.downloadState.eq(4),
						Book_Table.resumeTrackPos.eq(0L),
						Book_Table.resumeTrackIndex.eq(0))
                .where(Book_Table.id.in(bookIds))
                .executeUpdateDelete();
		// Tracks are matched by bookID against the same numeric ids used for Book.id above.
		SQLite.delete()
                .from(Track.class)
                .where(Track_Table.bookID.in(bookIds))
                .executeUpdateDelete();
	}

	@Override
	public Single<Long> getMaxRuntime() {
		// Single.create runs the query at subscription; MAX covers only this user's books.
		return Single.create(emitter -> {
			Cursor cursor = SQLite.select(Method.max(Book_Table.runtime))
					.from(Book.class)
					.where(Book_Table.userId.eq(user.id))
					.query();

			// Stays 0 when the cursor is null or has no row.
			long maxRuntime = 0;
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					maxRuntime = cursor.getLong(0);
				}

				cursor.close();
			}
			emitter.onSuccess(maxRuntime);
		});
	}

	@Override
	public void setBookFinishedState(long bookID, boolean isFinished) {
		// Writes isHidden, the flag finishedFilter reads as finished.
		SQLite.update(Book.class)
				.set(Book_Table.isHidden.eq(isFinished))
				.where(Book_Table.id.eq(bookID))
				.executeUpdateDelete();
	}
}
