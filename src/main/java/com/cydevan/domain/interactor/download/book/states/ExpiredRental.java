package com.cydevan.domain.interactor.download.book.states;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

public class ExpiredRental implements BookState {
	private EventBus eventBus;

	public ExpiredRental(EventBus eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public boolean shouldStart(BookEntity book) {
		// Posts RENTAL_EXPIRED with no book attached, then always refuses the download.
		eventBus.post(new MessagingEvent(MessageType.RENTAL_EXPIRED, null));
		return false;
	}
}
