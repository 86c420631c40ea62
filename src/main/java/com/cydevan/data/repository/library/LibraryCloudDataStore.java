/*
 * Serves the library from the REST API: getAllBooks turns each downloaded BookData into a Book,
 * reusing the stored row with the same bookID when one exists so mapper.transform fills that row
 * rather than a blank object. Review and purchase calls pass straight through to the API; every
 * other LibraryData operation keeps its throwing default.
 */
package com.cydevan.data.repository.library;

import com.cydevan.data.entity.api.BookData;
import com.cydevan.data.entity.db.Book;
import com.cydevan.data.entity.db.Book_Table;
import com.cydevan.data.entity.mapper.dao.BookMapper;
import com.cydevan.data.net.rest.IRestApi;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import polanski.option.Option;

public class LibraryCloudDataStore implements LibraryData {
	private final IRestApi restApi;
	private final BookMapper mapper;

	public LibraryCloudDataStore(IRestApi restApi, BookMapper mapper) {
		this.restApi = restApi;
		this.mapper = mapper;
	}

	private Book getBookFromDb(BookData data) {
		// Gives a new, unsaved Book when no row matches the bookID.
		return Option.ofObj(
				SQLite.select()
						.from(Book.class)
						.where(Book_Table.bookID.eq(data.getBookId()))
						.querySingle()
		).orDefault(Book::new);
	}

	@Override
	public Single<List<Book>> getAllBooks() {
		return restApi.getLibrary()
				.map(data -> {
					Book book = getBookFromDb(data);
					return mapper.transform(data, book);
				})
				.toList();
	}

	@Override
	public Completable reviewBook(String bookId, String header, String text, String rating, List<Integer> answers) {
		return restApi.reviewBook(bookId, header, text, rating, answers);
	}

	@Override
	public Completable buyBookWithCredit(String bookId, String amount) {
		return restApi.buyBookWithCredits(bookId, amount);
	}

	@Override
	public Completable buyBookWithAndroidPay(String bookId, String price, String currency, String proratedPrice, JsonObject androidPayData) {
		return restApi.buyBookWithAndroidPay(bookId, price, currency, proratedPrice, androidPayData);
	}
}
