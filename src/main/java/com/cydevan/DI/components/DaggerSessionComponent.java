/*
 * Builds and holds the object graph for one signed-in user's session. The constructor stores the
 * parent ApplicationComponent and the User, then initialize creates a chain of javax.inject
 * Providers, handing each one the providers it depends on. Providers wrapped in Dagger's
 * DoubleCheck create their object on the first get() and return it from then on, so each such
 * object is shared per component. Plain factory providers and the nested static provider classes
 * are asked again on every get(); the nested classes forward each request to the
 * ApplicationComponent and reject a null answer. The public provides* methods either read one of
 * these providers or call the ApplicationComponent directly; the only way to get an instance is
 * the static factory(), whose create rejects null arguments first.
 */
package com.cydevan.DI.components;

import android.app.NotificationManager;
import android.content.Context;

import com.cydevan.DI.modules.SessionModule_ApplicationListenersFactory;
import com.cydevan.DI.modules.SessionModule_LongRunningThreadFactory;
import com.cydevan.DI.modules.SessionModule_ProvidesDownloadStateControllerFactory;
import com.cydevan.DI.modules.SessionModule_ProvidesDownloaderDataThreadFactory;
import com.cydevan.DI.modules.SessionModule_ProvidesGetPlayDownloadProgressUseCaseFactory;
import com.cydevan.DI.modules.SessionModule_ProvidesPlayerThreadFactory;
import com.cydevan.DI.modules.SessionModule_ProvidesSessionIDFactory;
import com.cydevan.DI.modules.SessionModule_SleepTimerFactory;
import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.downloader.DownloaderController;
import com.cydevan.data.downloader.DownloaderController_Factory;
import com.cydevan.data.downloader.ServiceConnectionFactory_Factory;
import com.cydevan.data.entity.db.User;
import com.cydevan.data.entity.mapper.dao.BookMapper;
import com.cydevan.data.entity.mapper.dao.BookMapper_Factory;
import com.cydevan.data.entity.mapper.dao.TrackMapper_Factory;
import com.cydevan.data.entity.mapper.entity.BookEntityDataMapper;
import com.cydevan.data.entity.mapper.entity.BookEntityDataMapper_Factory;
import com.cydevan.data.entity.mapper.entity.BookmarkEntityDataMapper_Factory;
import com.cydevan.data.entity.mapper.entity.MessageEventDataMapper;
import com.cydevan.data.entity.mapper.entity.MessageEventDataMapper_Factory;
import com.cydevan.data.entity.mapper.entity.PlayInfoEntityDataMapper;
import com.cydevan.data.entity.mapper.entity.PlayInfoEntityDataMapper_Factory;
import com.cydevan.data.entity.mapper.entity.SyncEntityDataMapper;
import com.cydevan.data.entity.mapper.entity.SyncEntityDataMapper_Factory;
import com.cydevan.data.entity.mapper.entity.TrackEntityDataMapper_Factory;
import com.cydevan.data.entity.mapper.entity.UserEntityDataMapper_Factory;
import com.cydevan.data.entity.mapper.entity.WishListBookDataMapper_Factory;
import com.cydevan.data.entity.mapper.json.IJsonParser;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.net.rest.IServerUtils;
import com.cydevan.data.net.rest.RestApiImp;
import com.cydevan.data.net.rest.RestApiImp_Factory;
import com.cydevan.data.net.rest.RestClient;
import com.cydevan.data.repository.BookmarkDataRepository;
import com.cydevan.data.repository.BookmarkDataRepository_Factory;
import com.cydevan.data.repository.LibraryDataRepository;
import com.cydevan.data.repository.LibraryDataRepository_Factory;
import com.cydevan.data.repository.MessageDataRepository;
import com.cydevan.data.repository.MessageDataRepository_Factory;
import com.cydevan.data.repository.PlayInfoDataRepository;
import com.cydevan.data.repository.PlayInfoDataRepository_Factory;
import com.cydevan.data.repository.SyncDataRepository;
import com.cydevan.data.repository.SyncDataRepository_Factory;
import com.cydevan.data.repository.TrackDataRepository;
import com.cydevan.data.repository.TrackDataRepository_Factory;
import com.cydevan.data.repository.UserDataRepository;
import com.cydevan.data.repository.UserDataRepository_Factory;
import com.cydevan.data.repository.WishListDataRepository;
import com.cydevan.data.repository.WishListDataRepository_Factory;
import com.cydevan.data.repository.bookmark.BookmarkFactory;
import com.cydevan.data.repository.bookmark.BookmarkFactory_Factory;
import com.cydevan.data.repository.library.LibraryDataStoreFactory;
import com.cydevan.data.repository.library.LibraryDataStoreFactory_Factory;
import com.cydevan.data.repository.library.ListDiff;
import com.cydevan.data.repository.library.ListDiffImp_Factory;
import com.cydevan.data.repository.track.TrackFactory;
import com.cydevan.data.repository.track.TrackFactory_Factory;
import com.cydevan.data.repository.user.UserDataFactory_Factory;
import com.cydevan.data.utils.FileUtil;
import com.cydevan.data.utils.SessionManager;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.application.ApplicationListeners;
import com.cydevan.domain.interactor.application.CreateBookmarkListener;
import com.cydevan.domain.interactor.application.CreateBookmarkListener_Factory;
import com.cydevan.domain.interactor.application.ExternalStorageEventReceiver;
import com.cydevan.domain.interactor.application.ExternalStorageEventReceiver_Factory;
import com.cydevan.domain.interactor.application.RateAppListener;
import com.cydevan.domain.interactor.application.RateAppListener_Factory;
import com.cydevan.domain.interactor.application.WelcomeToDownpourListener_Factory;
import com.cydevan.domain.interactor.download.core.DownloadDAO;
import com.cydevan.domain.interactor.download.core.DownloadDAO_Factory;
import com.cydevan.domain.interactor.download.core.DownloadNotificationController;
import com.cydevan.domain.interactor.download.core.DownloadNotificationController_Factory;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.download.core.Downloader;
import com.cydevan.domain.interactor.download.core.Downloader_Factory;
import com.cydevan.domain.interactor.download.core.construction.DownloadStateFactory;
import com.cydevan.domain.interactor.download.core.construction.DownloadStateFactory_Factory;
import com.cydevan.domain.interactor.download.core.construction.EventStrategy;
import com.cydevan.domain.interactor.download.core.construction.EventStrategy_Factory;
import com.cydevan.domain.interactor.download.core.construction.StartDownloadStrategy;
import com.cydevan.domain.interactor.download.core.construction.StartDownloadStrategy_Factory;
import com.cydevan.domain.interactor.library.GetLibrary;
import com.cydevan.domain.interactor.library.core.LibraryMediator;
import com.cydevan.domain.interactor.library.core.LibraryMediator_Factory;
import com.cydevan.domain.interactor.library.core.Sync;
import com.cydevan.domain.interactor.library.core.Sync_Factory;
import com.cydevan.domain.interactor.library.core.events.RentalEventManager;
import com.cydevan.domain.interactor.library.core.events.RentalEventManager_Factory;
import com.cydevan.domain.interactor.library.core.events.interfaces.IRentalEventCreator;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.interactor.library.core.interfaces.IDeleteBooks;
import com.cydevan.domain.interactor.library.core.interfaces.ISync;
import com.cydevan.domain.interactor.player.core.EventAggregate;
import com.cydevan.domain.interactor.player.core.EventAggregate_Factory;
import com.cydevan.domain.interactor.player.core.EventHandlerStrategy;
import com.cydevan.domain.interactor.player.core.EventHandlerStrategy_Factory;
import com.cydevan.domain.interactor.player.core.PlayEventHandler_Factory;
import com.cydevan.domain.interactor.player.core.PlayerDao;
import com.cydevan.domain.interactor.player.core.PlayerDao_Factory;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.interactor.player.core.PlayerImp_Factory;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayEventAggregate;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;
import com.cydevan.domain.interactor.player.core.state.ServiceStateFactory;
import com.cydevan.domain.interactor.player.core.state.ServiceStateFactory_Factory;
import com.cydevan.domain.interactor.sleep.timer.core.SleepTimer;
import com.cydevan.domain.interactor.sleep.timer.core.SleepTimerBehaviourStrategy;
import com.cydevan.domain.interactor.sleep.timer.core.SleepTimerBehaviourStrategy_Factory;
import com.cydevan.domain.interactor.track.GetPlayDownloadProgress;
import com.cydevan.domain.interactor.user.CreateAccount;
import com.cydevan.domain.interactor.user.GetLoggedInUser;
import com.cydevan.domain.interactor.user.UserMediator;
import com.cydevan.domain.interactor.user.UserMediator_Factory;
import com.cydevan.domain.repository.IBookmarkRepository;
import com.cydevan.domain.repository.IDownloaderController;
import com.cydevan.domain.repository.IExternalStorageState;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.IMessageEventRepository;
import com.cydevan.domain.repository.INetworkStateManager;
import com.cydevan.domain.repository.IPlayInfoRepository;
import com.cydevan.domain.repository.ISyncRepository;
import com.cydevan.domain.repository.ITrackRepository;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.repository.IWishListRepository;
import com.cydevan.domain.service.IDownloadNotificationController;
import com.cydevan.domain.service.IExternalStorageEventListener;
import com.cydevan.domain.service.IPlayerService;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.player.AudioServiceController;
import com.cydevan.infrastructure.player.AudioServiceController_Factory;
import com.cydevan.infrastructure.player.PlayerServiceConnectionFactory_Factory;
import com.cydevan.presentation.mapper.LibraryBookModelDataMapper;
import com.cydevan.presentation.mapper.UserModelDataMapper;
import com.cydevan.presentation.navigation.Navigator;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * Each instance owns one set of DoubleCheck-cached session objects (REST API, repositories,
 * player, downloader, sleep timer and so on). Those objects live as long as this component, while
 * app-wide objects stay with the ApplicationComponent and are fetched from it on demand.
 */
public final class DaggerSessionComponent implements SessionComponent {
  /**
   * Parent component. The passthrough provides* methods and every nested provider class call it on
   * each request instead of keeping its answers, so whatever caching app-wide objects get is
   * decided there.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * The session's user, returned as is by providesUser. The same object is also served through
   * userProvider, so every factory that takes the user sees this instance; Factory.create
   * guarantees it is non-null.
   */
  private final User user;

  /**
   * Holds a ContextProvider, so the Context is looked up from the parent only when a consumer
   * calls get(), not when the graph is built.
   */
  private Provider<Context> contextProvider;

  private Provider<User> userProvider;

  private Provider<RestClient> providesRestClientProvider;

  private Provider<IJsonParser> jsonParserProvider;

  /**
   * DoubleCheck-wrapped, so the session ID that SessionModule derives from the user is computed at
   * most once per component.
   */
  private Provider<String> providesSessionIDProvider;

  /**
   * Factory for RestApiImp with no caching of its own; the only reader is the DoubleCheck wrapper
   * stored in providesRestApiProvider, and no provides method reads it directly.
   */
  private Provider<RestApiImp> restApiImpProvider;

  /**
   * The single RestApiImp of this session, exposed as IRestApi. The user, library, sync, track and
   * wish-list data paths and providesRestAPI all receive this same provider.
   */
  private Provider<IRestApi> providesRestApiProvider;

  /**
   * Scheduler dedicated to player work, created on first request and then reused for the whole
   * session by PlayerDao, EventHandlerStrategy and providesPlayerThread.
   */
  private Provider<Scheduler> providesPlayerThreadProvider;

  /**
   * Separate cached Scheduler for download bookkeeping; it feeds DownloadDAO and
   * providesDownloaderDataThread.
   */
  private Provider<Scheduler> providesDownloaderDataThreadProvider;

  private Provider<IServerUtils> providesServerUtilsProvider;

  private Provider<IExternalStorageEventListener> providesStorageStateListenerProvider;

  private Provider<ISessionCache> sessionCacheProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<UserDataRepository> userDataRepositoryProvider;

  /**
   * Cached view of userDataRepositoryProvider as IUserRepository, so the storage receiver, user
   * mediator, DownloadDAO, Sync and the user use cases share one repository.
   */
  private Provider<IUserRepository> providesUserRepositoryProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<ExternalStorageEventReceiver> externalStorageEventReceiverProvider;

  private Provider<BookMapper> bookMapperProvider;

  private Provider<FileUtil> fileUtilProvider;

  private Provider<LibraryDataStoreFactory> libraryDataStoreFactoryProvider;

  private Provider<BookEntityDataMapper> bookEntityDataMapperProvider;

  private Provider<ListDiff> listDiffProvider;

  private Provider<LibraryDataRepository> libraryDataRepositoryProvider;

  /**
   * Cached library repository shared by the rental event manager, DownloadDAO, library mediator,
   * providesLibraryRepository and every GetLibrary built here.
   */
  private Provider<ILibraryRepository> libraryRepositoryProvider;

  private Provider<IRentalEventCreator> providesRentalEventCreatorProvider;

  private Provider<Scheduler> longRunningThreadProvider;

  private Provider<RentalEventManager> rentalEventManagerProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<BookmarkFactory> bookmarkFactoryProvider;

  private Provider<BookmarkDataRepository> bookmarkDataRepositoryProvider;

  private Provider<IBookmarkRepository> bookmarkRepositoryProvider;

  private Provider<PlayInfoEntityDataMapper> playInfoEntityDataMapperProvider;

  private Provider<PlayInfoDataRepository> playInfoDataRepositoryProvider;

  private Provider<IPlayInfoRepository> playInfoRepositoryProvider;

  /**
   * One PlayerDao per session, reused by ServiceStateFactory, EventHandlerStrategy and
   * providesPlayerDao.
   */
  private Provider<PlayerDao> playerDaoProvider;

  /**
   * One AudioServiceController per session. The player state, event handling and event aggregation
   * all get this provider, and providesPlayerService returns its instance.
   */
  private Provider<AudioServiceController> audioServiceControllerProvider;

  private Provider<ServiceStateFactory> serviceStateFactoryProvider;

  private Provider<SyncEntityDataMapper> syncEntityDataMapperProvider;

  private Provider<SyncDataRepository> syncDataRepositoryProvider;

  private Provider<ISyncRepository> providesSyncRepositoryProvider;

  private Provider<EventHandlerStrategy> eventHandlerStrategyProvider;

  private Provider<EventAggregate> eventAggregateProvider;

  private Provider<IPlayEventAggregate> providesEventAggregateProvider;

  /**
   * One PlayerImp per session, returned both as PlayerImp and as IPlayer. It is also fed to the
   * bookmark listener, sleep timer strategy, library mediator and play/download progress use case.
   */
  private Provider<PlayerImp> playerImpProvider;

  private Provider<CreateBookmarkListener> createBookmarkListenerProvider;

  private Provider<MessageEventDataMapper> messageEventDataMapperProvider;

  private Provider<MessageDataRepository> messageDataRepositoryProvider;

  private Provider<IMessageEventRepository> messageEventRepositoryProvider;

  private Provider<RateAppListener> rateAppListenerProvider;

  private Provider<IExternalStorageState> externalStorageStateProvider;

  private Provider<UserMediator> userMediatorProvider;

  /**
   * Cached ApplicationListeners. The listener factories it is given are asked only when it builds
   * its one instance.
   */
  private Provider<ApplicationListeners> applicationListenersProvider;

  private Provider<TrackFactory> trackFactoryProvider;

  private Provider<TrackDataRepository> trackDataRepositoryProvider;

  private Provider<ITrackRepository> trackRepositoryProvider;

  private Provider<DownloadDAO> downloadDAOProvider;

  private Provider<IDownloaderController> providesDownloaderServiceProvider;

  /**
   * Factory for DownloaderController with no caching; it is read only through
   * providesDownloaderServiceProvider.
   */
  private Provider<DownloaderController> downloaderControllerProvider;

  private Provider<INetworkStateManager> providesNetworkStateManagerProvider;

  private Provider<StartDownloadStrategy> startDownloadStrategyProvider;

  private Provider<IDownloadNotificationController> providesNotificationControlProvider;

  private Provider<DownloadNotificationController> downloadNotificationControllerProvider;

  private Provider<Downloader> downloaderProvider;

  private Provider<SleepTimerBehaviourStrategy> sleepTimerBehaviourStrategyProvider;

  private Provider<SleepTimer> sleepTimerProvider;

  private Provider<EventStrategy> eventStrategyProvider;

  private Provider<DownloadStateFactory> downloadStateFactoryProvider;

  /**
   * Cached DownloadStateController shared by the library mediator, the play/download progress use
   * case and providesDownloadStateController.
   */
  private Provider<DownloadStateController> providesDownloadStateControllerProvider;

  /**
   * Factory for LibraryMediator with no caching; it is read only through the DoubleCheck wrappers
   * providesIDeleteBooksProvider and activeBookProvider.
   */
  private Provider<LibraryMediator> libraryMediatorProvider;

  private Provider<IDeleteBooks> providesIDeleteBooksProvider;

  private Provider<Sync> syncProvider;

  private Provider<ISync> providesISyncProvider;

  private Provider<IActiveBook> activeBookProvider;

  /**
   * Asks the parent for threadExecutor() on every get(); its only consumer is the play/download
   * progress use case.
   */
  private Provider<Scheduler> threadExecutorProvider;

  private Provider<GetPlayDownloadProgress> providesGetPlayDownloadProgressUseCaseProvider;

  private Provider<WishListDataRepository> wishListDataRepositoryProvider;

  private Provider<IWishListRepository> providesWishListDatRepositoryProvider;

  /**
   * Reached only from Factory.create, which has already rejected null arguments. The fields are
   * set first, then initialize builds the provider graph; neither calls get() on any provider, so
   * no session object is created here.
   */
  private DaggerSessionComponent(ApplicationComponent applicationComponentParam,
      User userParam) {
    this.user = userParam;
    this.applicationComponent = applicationComponentParam;
    initialize(applicationComponentParam, userParam);

  }

  /**
   * Returns a new stateless Factory on each call; callers get a component only through its create
   * method.
   */
  public static SessionComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Each assignment reads fields assigned above it, so the order follows the dependency graph.
   * Java reads a field's current value when the argument is evaluated, so moving a line above a
   * field it reads would pass null into that factory. For example, restApiImpProvider needs
   * providesSessionIDProvider, which must already hold the DoubleCheck built from userProvider.
   */
  private void initialize(final ApplicationComponent applicationComponentParam,
      final User userParam) {
    // The nested provider classes capture the parent, not its answers. Each get() calls back into
    // the ApplicationComponent, and a null answer throws a NullPointerException with the shown
    // message.
    this.contextProvider = new ContextProvider(applicationComponentParam);
    // InstanceFactory returns userParam itself on every get(), so every user-dependent factory
    // below shares the same User object.
    this.userProvider = InstanceFactory.create(userParam);
    this.providesRestClientProvider = new RestClientProvider(applicationComponentParam);
    this.jsonParserProvider = new JsonParserProvider(applicationComponentParam);
    // Only the user is passed in, and DoubleCheck makes the ID a single value for this component's
    // lifetime.
    this.providesSessionIDProvider = DoubleCheck.provider(SessionModule_ProvidesSessionIDFactory.create(userProvider));
    this.restApiImpProvider = RestApiImp_Factory.create(providesRestClientProvider, jsonParserProvider, providesSessionIDProvider);
    // The raw cast lets the provider of the concrete RestApiImp stand in for Provider<IRestApi>.
    // DoubleCheck then makes all later data stores share one instance, built from the parent's
    // RestClient and JSON parser plus this session's ID.
    this.providesRestApiProvider = DoubleCheck.provider((Provider) restApiImpProvider);
    // Player and downloader-data schedulers come from separate SessionModule factories, each
    // cached on its own, so each component gets its own pair.
    this.providesPlayerThreadProvider = DoubleCheck.provider(SessionModule_ProvidesPlayerThreadFactory.create());
    this.providesDownloaderDataThreadProvider = DoubleCheck.provider(SessionModule_ProvidesDownloaderDataThreadFactory.create());
    this.providesServerUtilsProvider = new ServerUtilsProvider(applicationComponentParam);
    this.providesStorageStateListenerProvider = new StorageStateListenerProvider(applicationComponentParam);
    this.sessionCacheProvider = new SessionCacheProvider(applicationComponentParam);
    this.sessionManagerProvider = new SessionManagerProvider(applicationComponentParam);
    // UserDataFactory is built inline from the session cache, the shared REST API and server
    // utils. The repository factory itself has no caching; caching is added by the next line.
    this.userDataRepositoryProvider = UserDataRepository_Factory.create(UserDataFactory_Factory.create(sessionCacheProvider, providesRestApiProvider, providesServerUtilsProvider), UserEntityDataMapper_Factory.create(), sessionManagerProvider);
    this.providesUserRepositoryProvider = DoubleCheck.provider((Provider) userDataRepositoryProvider);
    this.eventBusProvider = new EventBusProvider(applicationComponentParam);
    // Not cached here; its only consumer is the ApplicationListeners factory, which gets the
    // storage listener, user repository and event bus through it.
    this.externalStorageEventReceiverProvider = ExternalStorageEventReceiver_Factory.create(providesStorageStateListenerProvider, providesUserRepositoryProvider, eventBusProvider);
    // BookMapper gets the user provider, so it reads this session's User rather than any app-wide
    // value.
    this.bookMapperProvider = BookMapper_Factory.create(userProvider);
    this.fileUtilProvider = new FileUtilProvider(applicationComponentParam);
    // The library data store factory combines file utilities, the session cache, the shared REST
    // API, the book mapper and the user.
    this.libraryDataStoreFactoryProvider = LibraryDataStoreFactory_Factory.create(fileUtilProvider, sessionCacheProvider, providesRestApiProvider, bookMapperProvider, userProvider);
    this.bookEntityDataMapperProvider = BookEntityDataMapper_Factory.create(fileUtilProvider);
    // One ListDiff instance per session, passed to the library repository.
    this.listDiffProvider = DoubleCheck.provider((Provider) ListDiffImp_Factory.create());
    this.libraryDataRepositoryProvider = LibraryDataRepository_Factory.create(libraryDataStoreFactoryProvider, bookEntityDataMapperProvider, listDiffProvider);
    this.libraryRepositoryProvider = DoubleCheck.provider((Provider) libraryDataRepositoryProvider);
    this.providesRentalEventCreatorProvider = new RentalEventCreatorProvider(applicationComponentParam);
    this.longRunningThreadProvider = DoubleCheck.provider(SessionModule_LongRunningThreadFactory.create());
    // Built with the long-running scheduler and the cached library repository. It has no caching
    // of its own and is consumed only by ApplicationListeners.
    this.rentalEventManagerProvider = RentalEventManager_Factory.create(libraryRepositoryProvider, providesRentalEventCreatorProvider, eventBusProvider, longRunningThreadProvider);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(applicationComponentParam);
    this.bookmarkFactoryProvider = BookmarkFactory_Factory.create(sessionCacheProvider);
    this.bookmarkDataRepositoryProvider = BookmarkDataRepository_Factory.create(bookmarkFactoryProvider, BookmarkEntityDataMapper_Factory.create());
    this.bookmarkRepositoryProvider = DoubleCheck.provider((Provider) bookmarkDataRepositoryProvider);
    this.playInfoEntityDataMapperProvider = PlayInfoEntityDataMapper_Factory.create(fileUtilProvider, providesServerUtilsProvider, userProvider);
    // The play-info repository maps track and play-info entities; its mapper reads file utilities,
    // server utils and the user.
    this.playInfoDataRepositoryProvider = PlayInfoDataRepository_Factory.create(sessionCacheProvider, userProvider, TrackEntityDataMapper_Factory.create(), playInfoEntityDataMapperProvider);
    this.playInfoRepositoryProvider = DoubleCheck.provider((Provider) playInfoDataRepositoryProvider);
    // PlayerDao reads the cached play-info repository and the event bus, and runs on the session's
    // player scheduler. DoubleCheck keeps it to one instance.
    this.playerDaoProvider = DoubleCheck.provider(PlayerDao_Factory.create(playInfoRepositoryProvider, eventBusProvider, providesPlayerThreadProvider));
    // AudioServiceController is built from the Context, a player service connection factory and
    // the post-execution thread. The raw casts on later lines let this concrete provider stand in
    // where interface-typed providers are expected.
    this.audioServiceControllerProvider = DoubleCheck.provider(AudioServiceController_Factory.create(contextProvider, PlayerServiceConnectionFactory_Factory.create(), postExecutionThreadProvider));
    // ServiceStateFactory has no caching of its own, but its only consumer is the cached
    // PlayerImp, so in practice it is asked only when that PlayerImp is built.
    this.serviceStateFactoryProvider = ServiceStateFactory_Factory.create(playerDaoProvider, (Provider) audioServiceControllerProvider);
    this.syncEntityDataMapperProvider = SyncEntityDataMapper_Factory.create(providesServerUtilsProvider);
    this.syncDataRepositoryProvider = SyncDataRepository_Factory.create(sessionCacheProvider, providesRestApiProvider, syncEntityDataMapperProvider);
    this.providesSyncRepositoryProvider = DoubleCheck.provider((Provider) syncDataRepositoryProvider);
    // Event handling joins the audio controller, the player DAO and the sync repository, and runs
    // on the player scheduler.
    this.eventHandlerStrategyProvider = EventHandlerStrategy_Factory.create((Provider) audioServiceControllerProvider, (Provider) playerDaoProvider, providesSyncRepositoryProvider, providesPlayerThreadProvider);
    this.eventAggregateProvider = EventAggregate_Factory.create((Provider) audioServiceControllerProvider, eventBusProvider, postExecutionThreadProvider);
    this.providesEventAggregateProvider = DoubleCheck.provider((Provider) eventAggregateProvider);
    // PlayerImp sits at the end of the player chain: service states, event handler strategy,
    // cached event aggregate and an inline PlayEventHandler factory. Everything above it in that
    // chain must already be assigned.
    this.playerImpProvider = DoubleCheck.provider(PlayerImp_Factory.create(serviceStateFactoryProvider, eventHandlerStrategyProvider, providesEventAggregateProvider, PlayEventHandler_Factory.create()));
    // The bookmark listener receives the shared PlayerImp and bookmark repository and is cached,
    // unlike the other listener providers handed to ApplicationListeners.
    this.createBookmarkListenerProvider = DoubleCheck.provider(CreateBookmarkListener_Factory.create((Provider) bookmarkRepositoryProvider, (Provider) playerImpProvider, eventBusProvider));
    this.messageEventDataMapperProvider = MessageEventDataMapper_Factory.create(userProvider);
    this.messageDataRepositoryProvider = MessageDataRepository_Factory.create(messageEventDataMapperProvider, userProvider);
    this.messageEventRepositoryProvider = DoubleCheck.provider((Provider) messageDataRepositoryProvider);
    this.rateAppListenerProvider = RateAppListener_Factory.create(messageEventRepositoryProvider, eventBusProvider, longRunningThreadProvider);
    this.externalStorageStateProvider = new ExternalStorageStateProvider(applicationComponentParam);
    this.userMediatorProvider = UserMediator_Factory.create(externalStorageStateProvider, eventBusProvider, providesUserRepositoryProvider);
    // Builds ApplicationListeners once from the storage receiver, rental event manager, bookmark
    // listener, rate-app listener and one more listener factory built inline. The cast to
    // UserMediator_Factory holds because the field was assigned from UserMediator_Factory.create
    // two lines above.
    this.applicationListenersProvider = DoubleCheck.provider(SessionModule_ApplicationListenersFactory.create(externalStorageEventReceiverProvider, rentalEventManagerProvider, postExecutionThreadProvider, createBookmarkListenerProvider, rateAppListenerProvider, WelcomeToDownpourListener_Factory.create(messageEventRepositoryProvider, (UserMediator_Factory) userMediatorProvider, eventBusProvider, longRunningThreadProvider), longRunningThreadProvider));
    // TrackFactory uses the shared REST API, an inline TrackMapper factory, the session cache and
    // file utilities.
    this.trackFactoryProvider = TrackFactory_Factory.create(providesRestApiProvider, TrackMapper_Factory.create(), sessionCacheProvider, fileUtilProvider);
    this.trackDataRepositoryProvider = TrackDataRepository_Factory.create(trackFactoryProvider, TrackEntityDataMapper_Factory.create());
    this.trackRepositoryProvider = DoubleCheck.provider((Provider) trackDataRepositoryProvider);
    // DownloadDAO reads the cached library, user and track repositories and runs on the
    // downloader-data scheduler. One instance is shared by the download strategy, notifications,
    // event strategy and state factory.
    this.downloadDAOProvider = DoubleCheck.provider(DownloadDAO_Factory.create(libraryRepositoryProvider, providesUserRepositoryProvider, trackRepositoryProvider, providesDownloaderDataThreadProvider));
    this.downloaderControllerProvider = DownloaderController_Factory.create(contextProvider, ServiceConnectionFactory_Factory.create());
    // The raw cast exposes the cached DownloaderController as IDownloaderController for the start
    // strategy and the Downloader.
    this.providesDownloaderServiceProvider = DoubleCheck.provider((Provider) downloaderControllerProvider);
    this.providesNetworkStateManagerProvider = new NetworkStateManagerProvider(applicationComponentParam);
    // StartDownloadStrategy has no caching and also reads the parent's network state manager; it
    // is consumed only when the cached Downloader is built.
    this.startDownloadStrategyProvider = StartDownloadStrategy_Factory.create(eventBusProvider, downloadDAOProvider, providesDownloaderServiceProvider, providesNetworkStateManagerProvider);
    this.providesNotificationControlProvider = new NotificationControlProvider(applicationComponentParam);
    // The notification controller wraps the parent's IDownloadNotificationController together with
    // the shared DownloadDAO and the event bus.
    this.downloadNotificationControllerProvider = DoubleCheck.provider(DownloadNotificationController_Factory.create(providesNotificationControlProvider, downloadDAOProvider, eventBusProvider));
    // One Downloader per session. It is built from the start strategy, the downloader service and
    // the notification controller, and is reused by the event strategy and the download state
    // factory.
    this.downloaderProvider = DoubleCheck.provider(Downloader_Factory.create(startDownloadStrategyProvider, providesDownloaderServiceProvider, downloadNotificationControllerProvider, eventBusProvider));
    this.sleepTimerBehaviourStrategyProvider = SleepTimerBehaviourStrategy_Factory.create(playerImpProvider);
    // The sleep timer is cached, and its behaviour strategy drives the shared PlayerImp.
    this.sleepTimerProvider = DoubleCheck.provider(SessionModule_SleepTimerFactory.create(sleepTimerBehaviourStrategyProvider, eventBusProvider));
    this.eventStrategyProvider = EventStrategy_Factory.create(downloaderProvider, eventBusProvider, downloadDAOProvider);
    this.downloadStateFactoryProvider = DownloadStateFactory_Factory.create(downloaderProvider, eventBusProvider, eventStrategyProvider, downloadDAOProvider);
    // DownloadStateController is built from the state factory, which in turn takes the cached
    // Downloader, the event bus, the event strategy and the DownloadDAO.
    this.providesDownloadStateControllerProvider = DoubleCheck.provider(SessionModule_ProvidesDownloadStateControllerFactory.create(downloadStateFactoryProvider));
    // LibraryMediator needs the cached download state controller and PlayerImp, so it must come
    // after both.
    this.libraryMediatorProvider = LibraryMediator_Factory.create(libraryRepositoryProvider, eventBusProvider, providesDownloadStateControllerProvider, (Provider) playerImpProvider);
    this.providesIDeleteBooksProvider = DoubleCheck.provider((Provider) libraryMediatorProvider);
    this.syncProvider = Sync_Factory.create(providesSyncRepositoryProvider, providesUserRepositoryProvider, eventBusProvider);
    // Sync reads the cached sync and user repositories; DoubleCheck exposes one instance as ISync.
    this.providesISyncProvider = DoubleCheck.provider((Provider) syncProvider);
    this.activeBookProvider = DoubleCheck.provider((Provider) libraryMediatorProvider);
    this.threadExecutorProvider = new ThreadExecutorProvider(applicationComponentParam);
    // The progress use case mixes the parent's thread executor and post-execution thread with the
    // session's PlayerImp and download state controller, and is cached.
    this.providesGetPlayDownloadProgressUseCaseProvider = DoubleCheck.provider(SessionModule_ProvidesGetPlayDownloadProgressUseCaseFactory.create(threadExecutorProvider, postExecutionThreadProvider, (Provider) playerImpProvider, providesDownloadStateControllerProvider, eventBusProvider));
    this.wishListDataRepositoryProvider = WishListDataRepository_Factory.create(providesRestApiProvider, WishListBookDataMapper_Factory.create());
    // The wish-list repository uses the shared REST API and an inline mapper, and is exposed as
    // IWishListRepository.
    this.providesWishListDatRepositoryProvider = DoubleCheck.provider((Provider) wishListDataRepositoryProvider);
  }

  @Override
  public void inject(UserDataRepository userDataRepository) {
  }

  /**
   * Returns the same User object given to Factory.create, which is never null.
   */
  @Override
  public User providesUser() {
    return this.user;
  }

  /**
   * Asks the parent on every call. A null answer throws a NullPointerException carrying the shown
   * message, instead of returning null to the caller.
   */
  @Override
  public Context providesContext() {
    return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Comes straight from the parent on each call. It is not the session's player or downloader-data
   * scheduler.
   */
  @Override
  public Scheduler providesThreadExecutor() {
    return Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Scheduler providesPlayerThread() {
    // Returns the session's cached player scheduler, the same one PlayerDao and
    // EventHandlerStrategy run on.
    return this.providesPlayerThreadProvider.get();
  }

  @Override
  public Scheduler providesDownloaderDataThread() {
    return this.providesDownloaderDataThreadProvider.get();
  }

  @Override
  public PublishSubject<PlayEvent> providesPlayerEventBus() {
    // The PublishSubject belongs to the parent and is returned as is, so all sessions built on the
    // same parent see the same subject if the parent keeps one.
    return Preconditions.checkNotNull(applicationComponent.playerEventBus(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EventBus providesUiEventBus() {
    // Reads the parent's UiEventBus() accessor, which differs from the eventBus() accessor used by
    // providesEventBus and by the factories in initialize.
    return Preconditions.checkNotNull(applicationComponent.UiEventBus(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HashMap<String, String> providesAppStrings() {
    // Returns the parent's map itself, null-checked but not copied here.
    return Preconditions.checkNotNull(applicationComponent.providesAppStrings(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PostExecutionThread providesPostExecutionThread() {
    return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FileUtil providesFileUtil() {
    return Preconditions.checkNotNull(applicationComponent.fileUtil(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManager providesNotificationManager() {
    return Preconditions.checkNotNull(applicationComponent.providesNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EventBus providesEventBus() {
    return Preconditions.checkNotNull(applicationComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Navigator providesNavigator() {
    return Preconditions.checkNotNull(applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApplicationListeners providesApplicationListeners() {
    // The first call builds ApplicationListeners and the listener objects it is given; later calls
    // return that same instance.
    return this.applicationListenersProvider.get();
  }

  @Override
  public IServerUtils providesServerUtils() {
    return Preconditions.checkNotNull(applicationComponent.providesServerUtils(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IRestApi providesRestAPI() {
    // Same IRestApi instance that the data factories in initialize received.
    return this.providesRestApiProvider.get();
  }

  @Override
  public ILibraryRepository providesLibraryRepository() {
    // The same instance that GetLibrary, DownloadDAO and the library mediator use.
    return this.libraryRepositoryProvider.get();
  }

  @Override
  public IExternalStorageState providesExternalStorageState() {
    return Preconditions.checkNotNull(applicationComponent.externalStorageState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IBookmarkRepository providesBookmarkRepository() {
    return this.bookmarkRepositoryProvider.get();
  }

  @Override
  public IPlayInfoRepository providesPlayInfoRepository() {
    return this.playInfoRepositoryProvider.get();
  }

  @Override
  public IUserRepository providesUserRepository() {
    return this.providesUserRepositoryProvider.get();
  }

  @Override
  public PlayerImp providesPlayerImplementation() {
    // Same object as providesPlayer returns, since both read the cached playerImpProvider.
    return this.playerImpProvider.get();
  }

  @Override
  public IPlayerService providesPlayerService() {
    // The cached AudioServiceController seen through its IPlayerService interface.
    return this.audioServiceControllerProvider.get();
  }

  @Override
  public Downloader providesDownloader() {
    // The single Downloader also used inside the download state factory and event strategy.
    return this.downloaderProvider.get();
  }

  @Override
  public ISyncRepository providesSyncRepository() {
    return this.providesSyncRepositoryProvider.get();
  }

  @Override
  public ISessionCache providesSessionCache() {
    // Uses the same parent accessor as SessionCacheProvider, so callers and session repositories
    // ask the parent the same question.
    return Preconditions.checkNotNull(applicationComponent.sessionCache(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ITrackRepository providesTrackRepository() {
    return this.trackRepositoryProvider.get();
  }

  @Override
  public SleepTimer providesSleepTimer() {
    return this.sleepTimerProvider.get();
  }

  @Override
  public LibraryBookModelDataMapper providesBookModelDataMapper() {
    // Creates a new mapper on every call; nothing is cached here.
    return new LibraryBookModelDataMapper();
  }

  @Override
  public UserModelDataMapper providesUserModelDataMapper() {
    return Preconditions.checkNotNull(applicationComponent.userModelDataMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CreateAccount providesCreateAccountUseCase() {
    // Builds a new use case each call. Arguments are evaluated left to right, so a null thread
    // executor, post-execution thread or event bus from the parent throws before construction. The
    // user repository is the session's cached one.
    return new CreateAccount(Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), this.providesUserRepositoryProvider.get(), Preconditions.checkNotNull(applicationComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public GetLibrary providesGetLibraryUseCase() {
    // Same pattern as providesCreateAccountUseCase: a new GetLibrary each call over the shared
    // cached library repository.
    return new GetLibrary(Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), this.libraryRepositoryProvider.get(), Preconditions.checkNotNull(applicationComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public GetLoggedInUser providesGetLoggedInUserUseCase() {
    // A new GetLoggedInUser each call, backed by the shared cached user repository.
    return new GetLoggedInUser(Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), this.providesUserRepositoryProvider.get(), Preconditions.checkNotNull(applicationComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public IDeleteBooks providesDeleteBooks() {
    // Returns the LibraryMediator cached in providesIDeleteBooksProvider, typed as IDeleteBooks.
    return this.providesIDeleteBooksProvider.get();
  }

  @Override
  public IMessageEventRepository providesMessageEventRepository() {
    return this.messageEventRepositoryProvider.get();
  }

  @Override
  public ISync providesSync() {
    // Returns the cached Sync as ISync.
    return this.providesISyncProvider.get();
  }

  @Override
  public IActiveBook providesActiveBook() {
    // Returns the LibraryMediator cached in activeBookProvider, typed as IActiveBook.
    return this.activeBookProvider.get();
  }

  @Override
  public IPlayer providesPlayer() {
    return this.playerImpProvider.get();
  }

  @Override
  public IPlayerDao providesPlayerDao() {
    // Same PlayerDao instance that the player chain uses.
    return this.playerDaoProvider.get();
  }

  @Override
  public GetPlayDownloadProgress providesGetPlayDownloadProgressUseCase() {
    // The cached use case built from the shared PlayerImp and download state controller.
    return this.providesGetPlayDownloadProgressUseCaseProvider.get();
  }

  @Override
  public DownloadStateController providesDownloadStateController() {
    // Same instance the library mediator was built with.
    return this.providesDownloadStateControllerProvider.get();
  }

  @Override
  public IWishListRepository providesWishlistRepo() {
    // The cached wish-list repository over the shared REST API.
    return this.providesWishListDatRepositoryProvider.get();
  }

  /**
   * Checks both arguments before constructing, so no component exists with a null parent or user.
   * Preconditions.checkNotNull throws a NullPointerException on null.
   */
  private static final class Factory implements SessionComponent.Factory {
    @Override
    public SessionComponent create(ApplicationComponent applicationComponent, User user) {
      Preconditions.checkNotNull(applicationComponent);
      Preconditions.checkNotNull(user);
      return new DaggerSessionComponent(applicationComponent, user);
    }
  }

  /**
   * Forwards each get() to the parent's context() and rejects null. The classes that follow all
   * repeat this pattern, each for one parent accessor.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RestClientProvider implements Provider<RestClient> {
    private final ApplicationComponent applicationComponent;

    RestClientProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RestClient get() {
      // Supplies RestApiImp's client; RestApiImp is cached, so in practice this runs once per
      // session.
      return Preconditions.checkNotNull(applicationComponent.providesRestClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class JsonParserProvider implements Provider<IJsonParser> {
    private final ApplicationComponent applicationComponent;

    JsonParserProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IJsonParser get() {
      return Preconditions.checkNotNull(applicationComponent.jsonParser(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ServerUtilsProvider implements Provider<IServerUtils> {
    private final ApplicationComponent applicationComponent;

    ServerUtilsProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IServerUtils get() {
      // Same parent accessor that providesServerUtils calls directly.
      return Preconditions.checkNotNull(applicationComponent.providesServerUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StorageStateListenerProvider implements Provider<IExternalStorageEventListener> {
    private final ApplicationComponent applicationComponent;

    StorageStateListenerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IExternalStorageEventListener get() {
      return Preconditions.checkNotNull(applicationComponent.providesStorageStateListener(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionCacheProvider implements Provider<ISessionCache> {
    private final ApplicationComponent applicationComponent;

    SessionCacheProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ISessionCache get() {
      return Preconditions.checkNotNull(applicationComponent.sessionCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionManagerProvider implements Provider<SessionManager> {
    private final ApplicationComponent applicationComponent;

    SessionManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SessionManager get() {
      // Feeds the user repository with the parent's SessionManager on each request.
      return Preconditions.checkNotNull(applicationComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventBusProvider implements Provider<EventBus> {
    private final ApplicationComponent applicationComponent;

    EventBusProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventBus get() {
      // Every factory in initialize that needs an event bus reads this provider, which asks the
      // parent's eventBus() each time.
      return Preconditions.checkNotNull(applicationComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FileUtilProvider implements Provider<FileUtil> {
    private final ApplicationComponent applicationComponent;

    FileUtilProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FileUtil get() {
      return Preconditions.checkNotNull(applicationComponent.fileUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RentalEventCreatorProvider implements Provider<IRentalEventCreator> {
    private final ApplicationComponent applicationComponent;

    RentalEventCreatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IRentalEventCreator get() {
      // Supplies the rental event creator used by RentalEventManager.
      return Preconditions.checkNotNull(applicationComponent.providesRentalEventCreator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    PostExecutionThreadProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      // Used by the rental event manager, audio controller, event aggregate, ApplicationListeners
      // and progress use case; it asks the parent each time.
      return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExternalStorageStateProvider implements Provider<IExternalStorageState> {
    private final ApplicationComponent applicationComponent;

    ExternalStorageStateProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IExternalStorageState get() {
      return Preconditions.checkNotNull(applicationComponent.externalStorageState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkStateManagerProvider implements Provider<INetworkStateManager> {
    private final ApplicationComponent applicationComponent;

    NetworkStateManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public INetworkStateManager get() {
      // Read by StartDownloadStrategy to obtain the parent's network state manager.
      return Preconditions.checkNotNull(applicationComponent.providesNetworkStateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NotificationControlProvider implements Provider<IDownloadNotificationController> {
    private final ApplicationComponent applicationComponent;

    NotificationControlProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IDownloadNotificationController get() {
      // Supplies the parent's notification control, which DownloadNotificationController wraps.
      return Preconditions.checkNotNull(applicationComponent.providesNotificationControl(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ThreadExecutorProvider implements Provider<Scheduler> {
    private final ApplicationComponent applicationComponent;

    ThreadExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Scheduler get() {
      // Same parent accessor as providesThreadExecutor; its only consumer in initialize is the
      // progress use case factory.
      return Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
