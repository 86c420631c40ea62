/*
 * Loads a book's long description and fills in more fields depending on whether the user owns the
 * book. For owned books, the rental and grace periods and the start and expiration dates are
 * copied from the library record. For books the user does not own, the credit balance and a
 * pending-transaction flag are added. A network failure posts a no-network message and becomes an
 * offline placeholder built from the local library copy. The stream is loaded again on purchase or
 * description-change events from the event bus; a purchase refreshes the library first, so the
 * reload sees the new ownership.
 */
package com.cydevan.domain.interactor.store;

import com.cydevan.data.exception.NetworkException;
import com.cydevan.domain.Events;
import com.cydevan.domain.entity.BookLongDescriptionEntity;
import com.cydevan.domain.entity.PendingOrderEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.repository.ICategoryBookRepository;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.IPaymentRepository;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Emits one description per load, and emits again each time a reload is triggered by the event
 * bus.
 */
public class GetLongDescription extends UseCase<BookLongDescriptionEntity, GetLongDescription.Params> {

    private final ICategoryBookRepository categoryBookDataRepository;
    private final IUserRepository userRepository;
    private final ILibraryRepository libraryRepository;
    private final IPaymentRepository paymentRepository;
    private final EventBus eventBus;

    /**
     * The named thread-executor scheduler and the post-execution thread go to the base use case,
     * which uses them for subscribing and observing.
     */
    @Inject
    public GetLongDescription(@Named("ThreadExecutor") Scheduler threadExecutor,
                              PostExecutionThread postExecutionThread,
                              ICategoryBookRepository categoryBookDataRepository,
                              IUserRepository userRepository,
                              ILibraryRepository libraryRepository,
                              IPaymentRepository paymentRepository,
                              EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.categoryBookDataRepository = categoryBookDataRepository;
        this.userRepository = userRepository;
        this.libraryRepository = libraryRepository;
        this.paymentRepository = paymentRepository;
        this.eventBus = eventBus;
    }


    /**
     * The chain is fetch, then enrich by ownership, then recover from network errors, then repeat
     * on bus events. Recovery sits before repeatWhen, so an offline result still keeps listening
     * for later events.
     */
    @Override
    protected Observable<BookLongDescriptionEntity> buildUseCaseObservable(Params params) {

        return categoryBookDataRepository.getBookLongDescription(params.bookID)
                .flatMap((details) -> {

                    // Ownership comes from the fetched description itself, so which branch runs is
                    // decided fresh on each reload.
                    if (details.isUserOwnsBook()) {
                        return getUserOwnsBookDetails(params, details);
                    } else {
                        return getUserDoesNotOwnBookDetails(details);
                    }
                })
                .onErrorResumeNext((throwable) -> errorHandler(throwable, params))
                .toObservable()
                // Reload whenever a book is purchased or the description changes
                .repeatWhen((eventObservable) ->
                        eventBus.toObservable()
                                .filter((event) ->
                                        event == Events.BOOK_PURCHASED ||
                                                event == Events.BOOK_LONG_DESCRIPTION_CHANGE)
                                .flatMap((event) -> {

                                    // The library is refreshed before the reload so that the
                                    // ownership branch reads the updated library. If the refresh
                                    // fails, that error ends the whole stream.
                                    if (event == Events.BOOK_PURCHASED) {
                                        return libraryRepository.refreshLibrary()
                                                .toSingleDefault(Events.BOOK_PURCHASED)
                                                .toObservable();
                                    }
                                    // A description-change event triggers the reload directly,
                                    // with no extra work.
                                    return Observable.just(event);
                                })
                );

    }

    /**
     * Only NetworkException is turned into a value; every other error is passed on unchanged.
     */
    private Single<BookLongDescriptionEntity> errorHandler(Throwable error, Params params) {

        if (error instanceof NetworkException) {

            // The message is posted with an empty parameter map, before the local lookup starts.
            eventBus.post(new MessagingEvent(MessageType.NO_NETWORK_CONNECTION, new HashMap<>()));

            return libraryRepository.getBook(params.bookID)
                    .map((optionalEntity) -> {

                        BookLongDescriptionEntity entity = new BookLongDescriptionEntity();

                        // If the book is in the local library, the placeholder shows its image and
                        // title, is marked as owned, and uses the author field for the offline
                        // notice. Otherwise only the title is set, to the offline text.
                        return optionalEntity.map((bookEntity) -> {

                            entity.setLargeImage(bookEntity.getImageUri());
                            entity.setTitle(bookEntity.getTitle());
                            entity.setUserOwnsBook(true);
                            entity.setAuthor("Network Offline");
                            return entity;
                        })
                                .orDefault(() -> {
                                    entity.setTitle("No Info - Network Offline");
                                    return entity;
                                });
                    });
        }
        // A non-network error still ends the Single, and the enclosing stream stops there too.
        return Single.error(error);
    }


    /**
     * The entity passed in is changed in place and then returned. Credits and the count come from
     * two sources that are zipped together, so both must succeed before a result is produced.
     */
    private Single<BookLongDescriptionEntity> getUserDoesNotOwnBookDetails(BookLongDescriptionEntity entity) {

        return userRepository.getNumberOfCredits()
                .zipWith(paymentRepository.getPendingOrders()
                                .filter(PendingOrderEntity::isComplete)
                                .count()
                        , (credits, pendingCount) -> {
                            // The count covers only orders whose isComplete is true. For example,
                            // 2 such orders set the flag, while 0 leaves it as the repository
                            // delivered it, because this code never clears it.
                            if (pendingCount > 0) {
                                entity.setPendingTransaction(true);
                            }
                            entity.setNumberOfCreditsUserHas(credits);
                            return entity;
                        });
    }


    /**
     * If the library has no copy of the book, the entity is returned with its rental fields
     * untouched.
     */
    private SingleSource<? extends BookLongDescriptionEntity>
    getUserOwnsBookDetails(Params params, BookLongDescriptionEntity entity) {

        return libraryRepository.getBook(params.bookID)
                .map((bookEntity) -> {

                    bookEntity.ifSome((ent) -> {
                        entity.setGracePeriod(ent.getGracePeriod());
                        entity.setRentalPeriod(ent.getRentalPeriod());
                        entity.setExpirationDate(ent.getExpirationDate());
                        entity.setStartDate(ent.getStartDate());
                    });
                    return entity;
                });
    }


    /**
     * Built only through forBook, because the constructor is private.
     */
    public static class Params {
        private final String bookID;

        private Params(String bookID) {
            this.bookID = bookID;
        }

        public static Params forBook(String bookID) {
            return new Params(bookID);
        }


    }


}
