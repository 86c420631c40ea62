package com.cydevan.domain.interactor.download.book.states;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.utilities.EventBus;

import javax.inject.Inject;

/**
 * Picks a rule from the book's state. A false result blocks DownloadController.startDownload.
 */
public class DownloadBookStateStrategy {
	private final EventBus eventBus;
	private final IActiveBook activeBook;
	
	@Inject
	public DownloadBookStateStrategy(EventBus eventBus, IActiveBook activeBook) {
		this.eventBus = eventBus;
		this.activeBook = activeBook;
	}
	
	/**
	 * A fresh state object is made on every call. States not listed fall through to Default, which
	 * always allows.
	 */
	public boolean shouldStart(BookEntity book) {
		switch (activeBook.getBookState(book)) {
			case EXPIRED_RENTAL:
				return new ExpiredRental(eventBus).shouldStart(book);
			case NEW_RENTAL:
				return new NewRental(eventBus, activeBook).shouldStart(book);
			case PRE_ORDER:
				return new PreOrder(eventBus).shouldStart(book);
			default:
				return new Default().shouldStart(book);
		}
	}
}
