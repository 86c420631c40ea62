/*
 * Dagger factory that builds GetMessages from five providers. create stores the providers for
 * later use. get pulls one value from each provider on every call and hands them to newInstance.
 * newInstance calls the injected constructor directly with values the caller already holds.
 */
package com.cydevan.domain.interactor.messaging;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.messaging.core.MessageFactory;
import com.cydevan.domain.interactor.messaging.core.MessageHolder;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetMessages_Factory implements Factory<GetMessages> {
  /**
   * Supplies the named thread-executor scheduler that the GetMessages constructor expects first.
   */
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MessageHolder> messageHolderProvider;

  private final Provider<MessageFactory> messageFactoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public GetMessages_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageHolder> messageHolderProvider,
      Provider<MessageFactory> messageFactoryProvider, Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.messageHolderProvider = messageHolderProvider;
    this.messageFactoryProvider = messageFactoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetMessages get() {
    // Every call asks each provider again, so whether two GetMessages instances share a
    // MessageHolder depends on how that provider is bound, not on this class.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
        messageHolderProvider.get(), messageFactoryProvider.get(), eventBusProvider.get());
  }

  public static GetMessages_Factory create(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageHolder> messageHolderProvider,
      Provider<MessageFactory> messageFactoryProvider, Provider<EventBus> eventBusProvider) {
    return new GetMessages_Factory(threadExecutorProvider, postExecutionThreadProvider, messageHolderProvider, messageFactoryProvider, eventBusProvider);
  }

  /**
   * Builds one instance from values the caller already holds, without touching any provider.
   */
  public static GetMessages newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, MessageHolder messageHolder,
      MessageFactory messageFactory, EventBus eventBus) {
    return new GetMessages(threadExecutor, postExecutionThread, messageHolder, messageFactory, eventBus);
  }
}
