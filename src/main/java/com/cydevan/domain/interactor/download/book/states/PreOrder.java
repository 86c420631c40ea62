package com.cydevan.domain.interactor.download.book.states;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

public class PreOrder implements BookState {
	private EventBus eventBus;
	
	public PreOrder(EventBus eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public boolean shouldStart(BookEntity book) {
		// Posts PREORDER_BOOK carrying the book, and always refuses the download.
		MessagingEvent event = new MessagingEvent(MessageType.PREORDER_BOOK, null);
		event.setBook(book);
		eventBus.post(event);
		return false;
	}
}
