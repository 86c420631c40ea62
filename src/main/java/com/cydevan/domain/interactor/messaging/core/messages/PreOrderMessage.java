/*
 * Tells the user a book is a pre-release and how long until it can be downloaded. When raised from
 * a purchase start it offers Continue With Purchase and Cancel, otherwise just Ok; both actions
 * push the pressed button into a PublishSubject read through getButtonEvents.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.MessageEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class PreOrderMessage extends Message {
    private final DateTime releaseDate;
    private final String bookTitle;

    private PublishSubject<DialogButtonStates> buttonEventPubSub = PublishSubject.create();
    private boolean wasTriggeredFromStartTransaction;

    public PreOrderMessage(String bookTitle, DateTime releaseDate, boolean wasTriggeredFromStartTransaction) {
        this.bookTitle = bookTitle;
        this.releaseDate = releaseDate;
        this.wasTriggeredFromStartTransaction = wasTriggeredFromStartTransaction;
    }

    public PreOrderMessage(BookEntity bookEntity) {
        // Built from a book entity, the dialog is always the Ok-only variant.
        this(bookEntity.getTitle(), bookEntity.getReleaseDate(), false);
    }

    public Observable<DialogButtonStates> getButtonEvents() {
        return buttonEventPubSub;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();
        // No title is set; the remaining time is computed each time getMessage is called.
        messageEntity.setMessage(String.format(Locale.US, "%s is a pre-release title, and will be available to download in %s", bookTitle, getTimeRemaining()));

        if (wasTriggeredFromStartTransaction) {
            messageEntity.setPositiveButton("Continue With Purchase");
            messageEntity.setNegativedButton("Cancel");
        } else {
            messageEntity.setPositiveButton("Ok");
        }

        return messageEntity;
    }

    private String getTimeRemaining() {
        // Within three days of release the count is in hours, otherwise in whole days, both
        // truncated: 50 hours away gives "50 hours", 100 hours away gives "4 days".
        if (releaseDate.minusDays(3).isBeforeNow()) {
            return new Duration(new DateTime(), releaseDate).getStandardHours() + " hours";
        } else {
            return new Duration(new DateTime(), releaseDate).getStandardDays() + " days";
        }
    }

    @Override
    public Completable positiveAction() {
        // The emit happens on subscription; with no subscriber on getButtonEvents at that moment
        // the click is dropped.
        return Completable.fromAction(() -> {
            buttonEventPubSub.onNext(DialogButtonStates.POSITIVE);
        });
    }

    @Override
    public Completable negativeAction() {
        return Completable.fromAction(() -> {
            buttonEventPubSub.onNext(DialogButtonStates.NEGATIVE);
        });
    }
}
