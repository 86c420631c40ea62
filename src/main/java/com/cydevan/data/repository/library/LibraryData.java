/*
 * Defines every library operation as a default that throws UnsupportedOperationException, leaving
 * getAllBooks as the only abstract method, so a store overrides just what it supports. In this
 * code the disk store handles local queries, session state and file deletion, and the cloud store
 * handles fetching, reviews and purchases; calling an operation a store does not override throws.
 */
package com.cydevan.data.repository.library;

import com.cydevan.data.entity.db.Book;
import com.cydevan.data.entity.db.Filters;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import polanski.option.Option;

public interface LibraryData {
	default void updateBook(Book book) {
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	default Book getBook(long id) {
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	/**
	 * Looks up by the string bookID rather than the numeric row id, returning an Option.
	 */
	default Option<Book> getBook(String id) {
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	Single<List<Book>> getAllBooks();

	/**
	 * Defaults that return Single or Completable also throw synchronously at call time, rather
	 * than emitting an error through the returned stream, so subscriber error handlers never see
	 * it.
	 */
	default Single<List<Book>> getLibrary(int filterType, Filters filters) {
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	default void removeBookRecords(List<Long> booksIdsToRemove) {
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	default Single<Option<Book>> getDownloadingBook() {
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	default void setDownloadingBook(Book book) {
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	default void setActiveBook(long bookId) {
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	default Single<Option<Book>> getActiveBook() {
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	default void removeDownloadingBook(){
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	default Single<List<Book>> searchLibrary(String query, int filterType){
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	default Single<List<Book>> getExpiredRentals(){
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	/**
	 * The disk store resets download state and resume position and deletes the books' tracks.
	 */
	default void resetBook(List<Long> booksIds){
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	/**
	 * Synchronous, unlike the reactive list queries.
	 */
	default List<Book> getAllRentals(){
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	default Completable deleteBooksAudio(List<Long> bookIds){
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	default Completable reviewBook(String id, String header, String text, String rating, List<Integer> answers){
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	default Completable buyBookWithCredit(String id, String amount){
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	default Completable buyBookWithAndroidPay(String id, String price, String currency, String proratedPrice, JsonObject androidPayData){
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	default Single<Long> getMaxRuntime() {
		throw new UnsupportedOperationException("Operation is not available!!!");
	}

	/**
	 * Implemented by the disk store as a write of the book's isHidden flag.
	 */
	default void setBookFinishedState(long bookID, boolean isFinished) {
		throw new UnsupportedOperationException("Operation is not available!!!");
	}
}
