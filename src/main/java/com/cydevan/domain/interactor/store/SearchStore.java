/*
 * Runs a paged store search by passing the search term and page number to the category repository,
 * and turns its single result into an Observable for the base use case.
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

public class SearchStore extends UseCase<PageableEntity<BookEntity>, SearchStore.Params> {

    private final ICategoryBookRepository categoryBookDataRepository;

    @Inject
    public SearchStore(@Named("ThreadExecutor") Scheduler threadExecutor, PostExecutionThread postExecutionThread,
                       ICategoryBookRepository categoryBookDataRepository) {
        super(threadExecutor, postExecutionThread);
        this.categoryBookDataRepository = categoryBookDataRepository;
    }

    /**
     * Emits at most one page of results and then completes.
     */
    @Override
    protected Observable<PageableEntity<BookEntity>> buildUseCaseObservable(Params params) {
        return categoryBookDataRepository.search(params.searchTerm, params.pageNum)
                .toObservable();
    }

    /**
     * The fields are package-private, so other classes in this package can read them. The private
     * constructor means instances come only from forSearch.
     */
    public static class Params {
        final String searchTerm;
        final int pageNum;

        private Params(String searchTerm, int pageNum) {
            this.searchTerm = searchTerm;
            this.pageNum = pageNum;
        }

        /**
         * The term comes first and the page number second, matching the repository's search call.
         */
        public static Params forSearch(String searchTerm, int pageNum) {
            return new Params(searchTerm, pageNum);
        }

    }
}
