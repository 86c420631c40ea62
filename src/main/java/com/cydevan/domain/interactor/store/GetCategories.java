/*
 * Loads the list of book categories as a use case by turning the category repository's result into
 * an Observable. The thread executor and post-execution thread are handed to the base class.
 */
package com.cydevan.domain.interactor.store;

import com.cydevan.domain.entity.CategoryEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.ICategoryBookRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class GetCategories extends UseCase<List<CategoryEntity>, Void> {

    private final ICategoryBookRepository categoryBookDataRepository;

    @Inject
    public GetCategories(@Named("ThreadExecutor") Scheduler threadExecutor,
                         PostExecutionThread postExecutionThread,
                         ICategoryBookRepository categoryBookDataRepository) {
        super(threadExecutor, postExecutionThread);
        this.categoryBookDataRepository = categoryBookDataRepository;
    }

    @Override
    protected Observable<List<CategoryEntity>> buildUseCaseObservable(Void params) {
        return this.categoryBookDataRepository.getCategories()
                .toObservable();
    }


}
