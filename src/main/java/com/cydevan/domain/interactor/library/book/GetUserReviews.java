/*
 * Fetches all reviews for one book as a single list. The repository's getBookReviews stream for
 * the id held in Params is collected with toList, and that list is turned back into an Observable.
 */
package com.cydevan.domain.interactor.library.book;

import com.cydevan.domain.entity.BookReviewEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.ICategoryBookRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class GetUserReviews extends UseCase<List<BookReviewEntity>, GetUserReviews.Params> {

    private final ICategoryBookRepository categoryBookRepository;

    public static class Params {

        /**
         * Package-private so buildUseCaseObservable can read it; the private constructor leaves
         * forBook as the only way to set it.
         */
        String bookId;

        private Params(String bookId) {
            this.bookId = bookId;
        }

        public static Params forBook(String bookId) {
            return new Params(bookId);
        }
    }

    @Inject
    public GetUserReviews(@Named("ThreadExecutor") Scheduler threadExecutor,
                          PostExecutionThread postExecutionThread,
                          ICategoryBookRepository categoryBookRepository) {
        super(threadExecutor, postExecutionThread);

        this.categoryBookRepository = categoryBookRepository;
    }

    @Override
    protected Observable<List<BookReviewEntity>> buildUseCaseObservable(Params params) {

        // toList emits a single list only once the repository stream completes; a stream with no
        // reviews gives an empty list rather than no emission.
        return this.categoryBookRepository.getBookReviews(params.bookId)
                .toList()
                .toObservable();
    }
}
