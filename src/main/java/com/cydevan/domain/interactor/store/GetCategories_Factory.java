/*
 * Supplies GetCategories instances to Dagger from providers of a scheduler, the post-execution
 * thread and the category repository, in the order the GetCategories constructor takes them. A
 * change to that constructor must be matched in every method here.
 */
package com.cydevan.domain.interactor.store;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ICategoryBookRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetCategories_Factory implements Factory<GetCategories> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ICategoryBookRepository> categoryBookDataRepositoryProvider;

  public GetCategories_Factory(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ICategoryBookRepository> categoryBookDataRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.categoryBookDataRepositoryProvider = categoryBookDataRepositoryProvider;
  }

  @Override
  public GetCategories get() {
    // Asks all three providers on every call and builds a new GetCategories each time; whether the
    // repository is shared depends on its provider.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        categoryBookDataRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched until get is called.
   */
  public static GetCategories_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ICategoryBookRepository> categoryBookDataRepositoryProvider) {
    return new GetCategories_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        categoryBookDataRepositoryProvider);
  }

  /**
   * Builds directly from dependencies already in hand, without going through the providers.
   */
  public static GetCategories newInstance(
      Scheduler threadExecutor,
      PostExecutionThread postExecutionThread,
      ICategoryBookRepository categoryBookDataRepository) {
    return new GetCategories(
        threadExecutor,
        postExecutionThread,
        categoryBookDataRepository);
  }
}
