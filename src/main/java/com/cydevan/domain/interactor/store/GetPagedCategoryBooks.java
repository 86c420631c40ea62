/*
 * Fetches one page of books for a category by passing the category id and page number to the
 * repository, and turns the repository's single result into an Observable for the base use case.
 */
package com.cydevan.domain.interactor.store;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.PageableEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.ICategoryBookRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class GetPagedCategoryBooks extends UseCase<PageableEntity<BookEntity>, GetPagedCategoryBooks.Params> {

    private final ICategoryBookRepository categoryBookDataRepository;

    @Inject
    public GetPagedCategoryBooks(@Named("ThreadExecutor") Scheduler threadExecutor, PostExecutionThread postExecutionThread,
                                 ICategoryBookRepository categoryBookDataRepository) {
        super(threadExecutor, postExecutionThread);
        this.categoryBookDataRepository = categoryBookDataRepository;
    }

    /**
     * Emits at most one page and then completes. It neither retries nor reloads.
     */
    @Override
    protected Observable<PageableEntity<BookEntity>> buildUseCaseObservable(Params params) {
        // The id is passed first and the page number second, matching the repository call.
        return categoryBookDataRepository.getCategoryData(params.id, params.pageNum)
                .toObservable();
    }

    /**
     * Immutable, and created only through forCategory.
     */
    public static class Params {
        private final int pageNum;
        private final int id;

        private Params(int id, int pageNum) {
            this.pageNum = pageNum;
            this.id = id;
        }

        /**
         * The arguments come in the order id, then pageNum. Both are ints, so swapping them
         * compiles without error.
         */
        public static Params forCategory(int id, int pageNum) {
            return new Params(id, pageNum);
        }
    }
}
