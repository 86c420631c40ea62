/*
 * Validates a book review and submits it to the library repository. buildUseCaseObservable checks
 * the nickname, title and text in that order, then the ratings. The first check that fails posts
 * one error message on the event bus through postErrorMessage and returns an empty Observable, so
 * the caller sees completion with no item and no error. reviewBook is called only when every check
 * passes, and it receives all fields of Params.
 */
package com.cydevan.domain.interactor.library.book;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ReviewBook extends UseCase<Void, ReviewBook.Params> {

    private final ILibraryRepository libraryRepository;
    private EventBus eventBus;

    public static class Params {

        String bookID;
        private final String nickName;
        private final String reviewTitle;
        private final String reviewText;
        /**
         * anyRatingBelowThreshold iterates this list, so once the text checks pass it must be
         * non-null and hold no null elements.
         */
        private final List<Integer> ratings;

        private Params(String bookID, String nickName, String reviewTitle, String reviewText, List<Integer> ratings) {

            this.bookID = bookID;
            this.nickName = nickName;
            this.reviewTitle = reviewTitle;
            this.reviewText = reviewText;
            this.ratings = ratings;
        }

        public static Params forBook(String bookID, String nickName, String reviewTitle, String reviewText, List<Integer> ratings) {
            return new Params(bookID, nickName, reviewTitle, reviewText, ratings);
        }
    }

    @Inject
    public ReviewBook(@Named("ThreadExecutor") Scheduler threadExecutor,
                      PostExecutionThread postExecutionThread,
                      ILibraryRepository libraryRepository,
                      EventBus eventBus) {
        super(threadExecutor, postExecutionThread);

        this.libraryRepository = libraryRepository;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {

        // Each text field must be non-null and at least 4 characters long. For example, the
        // nickname "Bob" posts the nickname message, and none of the later fields are checked.
        if (params.nickName != null && params.nickName.length() >= 4) {
            if (params.reviewTitle != null && params.reviewTitle.length() >= 4) {
                if (params.reviewText != null && params.reviewText.length() >= 4) {
                    // Ratings are checked last, so their message appears only after all three text
                    // fields are valid.
                    if (anyRatingBelowThreshold(params.ratings)) {
                        postErrorMessage("Please set a rating for each category and try again");
                        return Observable.empty();
                    }

                    return libraryRepository.reviewBook(params.bookID, params.nickName, params.reviewTitle, params.reviewText, params.ratings).toObservable();
                }
                postErrorMessage("Please enter a review of 4 characters or longer");
                return Observable.empty();
            }
            postErrorMessage("Please enter a review title 4 characters or longer");
            return Observable.empty();
        }
        postErrorMessage("Please enter a nickname 4 characters or longer");
        return Observable.empty();
    }

    private boolean anyRatingBelowThreshold(List<Integer> ratings) {
        // Scans the whole list without stopping early. An empty list gives false, and any rating
        // of 0 or less, taken as not set, gives true.
        boolean result = false;

        for (Integer rating: ratings) {
            if (rating <= 0) {
                result = true;
            }
        }

        return result;
    }

    private void postErrorMessage(String message) {
        HashMap<String, Object> map = new HashMap<>();
        // The text is stored under the "message" key and posted as an ERROR_MESSAGE event.
        map.put("message", message);
        eventBus.post(new MessagingEvent(MessageType.ERROR_MESSAGE, map));
    }
}
