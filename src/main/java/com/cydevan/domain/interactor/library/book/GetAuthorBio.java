/*
 * Fetches author information for a book. The book id held in Params is passed to the category-book
 * repository's getAuthorInfo, and the Observable of AuthorEntity it returns becomes the use case's
 * stream unchanged.
 */
package com.cydevan.domain.interactor.library.book;

import com.cydevan.domain.entity.AuthorEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.ICategoryBookRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class GetAuthorBio extends UseCase<AuthorEntity, GetAuthorBio.Params> {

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
    public GetAuthorBio(@Named("ThreadExecutor") Scheduler threadExecutor,
                        PostExecutionThread postExecutionThread,
                        ICategoryBookRepository categoryBookRepository) {
        super(threadExecutor, postExecutionThread);

        this.categoryBookRepository = categoryBookRepository;
    }

    @Override
    protected Observable<AuthorEntity> buildUseCaseObservable(Params params) {

        // No conversion is applied because the repository already returns an Observable.
        return this.categoryBookRepository.getAuthorInfo(params.bookId);
    }
}
