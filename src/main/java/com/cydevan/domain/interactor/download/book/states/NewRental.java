package com.cydevan.domain.interactor.download.book.states;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

public class NewRental implements BookState {
	private EventBus eventBus;
	private IActiveBook activeBook;
	
	public NewRental(EventBus eventBus, IActiveBook activeBook) {
		this.eventBus = eventBus;
		this.activeBook = activeBook;
	}
	
	@Override
	public boolean shouldStart(BookEntity book) {
		// Refuses the download and posts START_RENTAL instead. The book is attached so that
		// listeners receive it.
		MessagingEvent event = new MessagingEvent(MessageType.START_RENTAL, null);
		event.setBook(book);
		eventBus.post(event);
		return false;
	}
}
