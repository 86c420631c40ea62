package com.cydevan.domain.interactor.download.book.states;

import com.cydevan.domain.entity.BookEntity;

public class Default implements BookState {
	@Override
	public boolean shouldStart(BookEntity book) {
		// Any state without its own rule allows the download.
		return true;
	}
}
