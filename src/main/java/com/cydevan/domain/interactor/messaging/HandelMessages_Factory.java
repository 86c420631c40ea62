/*
 * Dagger factory for HandelMessages over three providers. create keeps the providers. get resolves
 * each of them anew on every call and passes the values to newInstance. newInstance calls the
 * injected constructor with values the caller already has.
 */
package com.cydevan.domain.interactor.messaging;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.messaging.core.MessageHolder;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class HandelMessages_Factory implements Factory<HandelMessages> {
  /**
   * Yields the named thread-executor scheduler, which is passed first to the constructor.
   */
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MessageHolder> messageHolderProvider;

  public HandelMessages_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageHolder> messageHolderProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.messageHolderProvider = messageHolderProvider;
  }

  @Override
  public HandelMessages get() {
    // A new HandelMessages is built on every call. Whether its MessageHolder is the one
    // GetMessages filled depends on how that provider is bound.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), messageHolderProvider.get());
  }

  public static HandelMessages_Factory create(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageHolder> messageHolderProvider) {
    return new HandelMessages_Factory(threadExecutorProvider, postExecutionThreadProvider, messageHolderProvider);
  }

  public static HandelMessages newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, MessageHolder messageHolder) {
    return new HandelMessages(threadExecutor, postExecutionThread, messageHolder);
  }
}
