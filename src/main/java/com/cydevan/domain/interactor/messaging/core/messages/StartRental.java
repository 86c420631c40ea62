/*
 * Builds the confirmation shown before a rental starts, naming the book and how long remains until
 * it expires. Confirming force-starts the book's download through DownloadController. Cancelling
 * posts DO_NOT_DOWNLOAD and then defers to the base Message.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.MessageEntity;
import com.cydevan.domain.interactor.download.DownloadController;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Completable;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class StartRental extends Message {

    private BookEntity bookEntity;
    private DownloadController downloadController;
    private EventBus eventBus;

    public StartRental(BookEntity bookEntity,
                       DownloadController downloadController,
                       EventBus eventBus) {
        this.bookEntity = bookEntity;
        this.downloadController = downloadController;
        this.eventBus = eventBus;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity message = new MessageEntity();
        message.setTitle("Start Rental?");
        message.setMessage(String.format("Would you like to start listening to the rental of %s? You will have " +
                "%s until your rental expires.", bookEntity.getTitle().trim(), getTimeRemaining()));
        message.setPositiveButton("Start Rental");
        message.setNegativedButton("Cancel");
        return message;
    }

    /**
     * Reports hours once expiry is less than three days away and days otherwise, both truncated.
     * Expiry 50 hours from now gives "50 hours", and expiry 10 days 5 hours away gives "10 days".
     * An expiry already past takes the hours branch with a negative count.
     */
    private String getTimeRemaining() {
        if(bookEntity.getExpirationDate().minusDays(3).isBeforeNow()) {
            return new Duration(new DateTime(), bookEntity.getExpirationDate()).getStandardHours() + " hours";
        } else {
            return new Duration(new DateTime(), bookEntity.getExpirationDate()).getStandardDays() + " days";
        }
    }

    @Override
    public Completable positiveAction() {
        return downloadController.forceStartDownload(bookEntity, 0);
    }

    @Override
    public Completable negativeAction() {
        eventBus.post(Events.DO_NOT_DOWNLOAD);
        return super.negativeAction();
    }
}
