package com.cydevan.domain.interactor.download.book.states;

import com.cydevan.domain.entity.BookEntity;

public interface BookState {
	/**
	 * Returning false blocks the download. Implementations may post a message before refusing.
	 */
	boolean shouldStart(BookEntity book);
}
