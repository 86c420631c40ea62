/*
 * Dagger factory that assembles MessageFactory from nine providers. create stores the providers.
 * get turns seven of them into Lazy wrappers and resolves only the event bus and the appStrings
 * map immediately, then passes all nine values to newInstance in constructor order. newInstance
 * calls the injected constructor with values supplied by the caller. Because the Lazy wrappers are
 * made inside get, each returned MessageFactory gets fresh wrappers, and what one of them caches
 * is not seen by another.
 */
package com.cydevan.domain.interactor.messaging.core;

import com.cydevan.domain.interactor.download.DownloadController;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.library.core.LibraryMediator;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.repository.IMessageEventRepository;
import com.cydevan.domain.repository.ISyncRepository;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.HashMap;

import javax.inject.Provider;

public final class MessageFactory_Factory implements Factory<MessageFactory> {
  /**
   * Backs the LibraryMediator Lazy. Besides the DELETE_TITLE case, MessageFactory's getBook goes
   * through it when params carry a "bookId".
   */
  private final Provider<LibraryMediator> libraryMediatorProvider;

  private final Provider<DownloadController> downloadControllerProvider;

  private final Provider<PlayerImp> playerProvider;

  private final Provider<ISyncRepository> syncRepositoryProvider;

  private final Provider<DownloadStateController> downloadStateControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IMessageEventRepository> messageEventRepositoryProvider;

  /**
   * Supplies the map that MessageFactory reads "app_name" and "short_url" from; it is resolved on
   * every get call.
   */
  private final Provider<HashMap<String, String>> appStringsProvider;

  public MessageFactory_Factory(Provider<LibraryMediator> libraryMediatorProvider,
      Provider<DownloadController> downloadControllerProvider,
      Provider<PlayerImp> playerProvider, Provider<ISyncRepository> syncRepositoryProvider,
      Provider<DownloadStateController> downloadStateControllerProvider,
      Provider<EventBus> eventBusProvider, Provider<IUserRepository> userRepositoryProvider,
      Provider<IMessageEventRepository> messageEventRepositoryProvider,
      Provider<HashMap<String, String>> appStringsProvider) {
    this.libraryMediatorProvider = libraryMediatorProvider;
    this.downloadControllerProvider = downloadControllerProvider;
    this.playerProvider = playerProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.downloadStateControllerProvider = downloadStateControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.messageEventRepositoryProvider = messageEventRepositoryProvider;
    this.appStringsProvider = appStringsProvider;
  }

  @Override
  public MessageFactory get() {
    // DoubleCheck.lazy calls the underlying provider at most once, on the first Lazy.get, and
    // returns that result from then on. It locks, so concurrent first calls still see one
    // instance. No dependency behind a Lazy is created by this call; only the bus and the strings
    // map are.
    return newInstance(DoubleCheck.lazy(libraryMediatorProvider), DoubleCheck.lazy(downloadControllerProvider), DoubleCheck.lazy(playerProvider), DoubleCheck.lazy(syncRepositoryProvider), DoubleCheck.lazy(downloadStateControllerProvider), eventBusProvider.get(), DoubleCheck.lazy(userRepositoryProvider), DoubleCheck.lazy(messageEventRepositoryProvider), appStringsProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static MessageFactory_Factory create(Provider<LibraryMediator> libraryMediatorProvider,
      Provider<DownloadController> downloadControllerProvider,
      Provider<PlayerImp> playerProvider, Provider<ISyncRepository> syncRepositoryProvider,
      Provider<DownloadStateController> downloadStateControllerProvider,
      Provider<EventBus> eventBusProvider, Provider<IUserRepository> userRepositoryProvider,
      Provider<IMessageEventRepository> messageEventRepositoryProvider,
      Provider<HashMap<String, String>> appStringsProvider) {
    return new MessageFactory_Factory(libraryMediatorProvider, downloadControllerProvider, playerProvider, syncRepositoryProvider, downloadStateControllerProvider, eventBusProvider, userRepositoryProvider, messageEventRepositoryProvider, appStringsProvider);
  }

  /**
   * Takes the Lazy values as they are, so a caller may pass any Lazy, including one that does not
   * cache. MessageFactory then calls its get each time a case needs it.
   */
  public static MessageFactory newInstance(Lazy<LibraryMediator> libraryMediator,
      Lazy<DownloadController> downloadController, Lazy<PlayerImp> player,
      Lazy<ISyncRepository> syncRepository,
      Lazy<DownloadStateController> downloadStateController, EventBus eventBus,
      Lazy<IUserRepository> userRepository,
      Lazy<IMessageEventRepository> messageEventRepository,
      HashMap<String, String> appStrings) {
    return new MessageFactory(libraryMediator, downloadController, player, syncRepository, downloadStateController, eventBus, userRepository, messageEventRepository, appStrings);
  }
}
