/*
 * Fetches the user's review for one book. The book id held in Params is passed to the
 * category-book repository's getUserBookReview, and the result is converted to an Observable of
 * BookReviewEntity for the UseCase base class.
 */
package com.cydevan.domain.interactor.library.book;

import com.cydevan.domain.entity.BookReviewEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.ICategoryBookRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class GetUserReview extends UseCase<BookReviewEntity, GetUserReview.Params> {

    private final ICategoryBookRepository categoryBookRepository;

    public static class Params {

        /**
         * Package-private so buildUseCaseObservable can read it; the private constructor leaves
         * forBook as the only way to set it.
         */
        String bookID;

        private Params(String bookID) {

            this.bookID = bookID;
        }
        public static Params forBook(String bookId) {

            return new Params(bookId);
        }
    }

    @Inject
    public GetUserReview(@Named("ThreadExecutor") Scheduler threadExecutor,
                         PostExecutionThread postExecutionThread,
                         ICategoryBookRepository categoryBookRepository) {
        super(threadExecutor, postExecutionThread);

        this.categoryBookRepository = categoryBookRepository;
    }

    @Override
    protected Observable<BookReviewEntity> buildUseCaseObservable(Params params) {

        // The id is passed through without any check, so a null id reaches the repository as null.
        return this.categoryBookRepository.getUserBookReview(params.bookID)
                .toObservable();
    }
}
