/*
 * Builds and holds the application-wide object graph for dependency injection. Each dependency
 * gets a Provider field; initialize fills them in dependency order, and the interface methods hand
 * out instances by calling get on them. Most providers are wrapped in DoubleCheck, so each wrapper
 * creates its object lazily on first get and returns that same object afterwards for the life of
 * the component. Construction goes only through factory(), then Factory.create, the private
 * constructor and initialize. The inject methods set fields on objects built outside the graph.
 */
package com.cydevan.DI.components;

import android.app.NotificationManager;
import android.content.Context;

import com.cydevan.AndroidApplication;
import com.cydevan.DI.modules.ApplicationModule_AlarmEventSchedulerFactory;
import com.cydevan.DI.modules.ApplicationModule_EventBusFactory;
import com.cydevan.DI.modules.ApplicationModule_ProvideOkHttpCacheFactory;
import com.cydevan.DI.modules.ApplicationModule_ProvideThreadExecutorFactory;
import com.cydevan.DI.modules.ApplicationModule_ProvidesApiUrlFactory;
import com.cydevan.DI.modules.ApplicationModule_ProvidesAppStringsFactory;
import com.cydevan.DI.modules.ApplicationModule_ProvidesDomainEventBusFactory;
import com.cydevan.DI.modules.ApplicationModule_ProvidesEventBusFactory;
import com.cydevan.DI.modules.ApplicationModule_ProvidesGsonFactory;
import com.cydevan.DI.modules.ApplicationModule_ProvidesNotificationEventBusFactory;
import com.cydevan.DI.modules.ApplicationModule_ProvidesNotificationManagerFactory;
import com.cydevan.DI.modules.ApplicationModule_ProvidesOkHttpClientFactory;
import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.cache.SessionCacheImp_Factory;
import com.cydevan.data.entity.mapper.json.IJsonParser;
import com.cydevan.data.entity.mapper.json.JsonParserImp;
import com.cydevan.data.entity.mapper.json.JsonParserImp_Factory;
import com.cydevan.data.net.rest.IServerUtils;
import com.cydevan.data.net.rest.RestClient;
import com.cydevan.data.net.rest.RestClient_Factory;
import com.cydevan.data.net.rest.ServerUtilsImp;
import com.cydevan.data.net.rest.ServerUtilsImp_Factory;
import com.cydevan.data.utils.FileUtil;
import com.cydevan.data.utils.FileUtil_Factory;
import com.cydevan.data.utils.SessionManager;
import com.cydevan.data.utils.SessionManager_Factory;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.library.core.events.RentalEventCreator;
import com.cydevan.domain.interactor.library.core.events.RentalEventCreator_Factory;
import com.cydevan.domain.interactor.library.core.events.RentalEventStrategy;
import com.cydevan.domain.interactor.library.core.events.RentalEventStrategy_Factory;
import com.cydevan.domain.interactor.library.core.events.interfaces.IRentalEventCreator;
import com.cydevan.domain.repository.IExternalStorageState;
import com.cydevan.domain.repository.INetworkStateManager;
import com.cydevan.domain.service.IAlarmEventScheduler;
import com.cydevan.domain.service.IDownloadNotificationController;
import com.cydevan.domain.service.IExternalStorageEventListener;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.notification.download.DownloadNotifier;
import com.cydevan.infrastructure.notification.download.DownloadNotifier_Factory;
import com.cydevan.infrastructure.notification.download.DownloadNotifier_MembersInjector;
import com.cydevan.infrastructure.player.receiver.NotificationControl;
import com.cydevan.infrastructure.storage.StorageStateListener_Factory;
import com.cydevan.presentation.UIThread;
import com.cydevan.presentation.UIThread_Factory;
import com.cydevan.presentation.mapper.UserModelDataMapper;
import com.cydevan.presentation.mapper.UserModelDataMapper_Factory;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.navigation.Navigator_Factory;
import com.cydevan.utils.StringUtils_Factory;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Yields the exact application object passed to Factory.create; the Context binding below is
   * built on it.
   */
  private Provider<AndroidApplication> applicationProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<Scheduler> provideThreadExecutorProvider;

  private Provider<UIThread> uIThreadProvider;

  private Provider<FileUtil> fileUtilProvider;

  private Provider<EventBus> providesDomainEventBusProvider;

  private Provider<EventBus> providesEventBusProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<Cache> provideOkHttpCacheProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<JsonParserImp> jsonParserImpProvider;

  /**
   * Wraps the unscoped JsonParserImp factory in DoubleCheck, so jsonParser() and RestClient share
   * one parser.
   */
  private Provider<IJsonParser> providesJsonParserProvider;

  /**
   * Unscoped. Two different DoubleCheck wrappers use it, each caching its own result.
   */
  private Provider<ServerUtilsImp> serverUtilsImpProvider;

  private Provider<IServerUtils> providesServerUtilsProvider;

  private Provider<String> providesApiUrlProvider;

  private Provider<RestClient> restClientProvider;

  private Provider<IExternalStorageEventListener> providesExternalStorageEventListenerProvider;

  private Provider<IAlarmEventScheduler> alarmEventSchedulerProvider;

  private Provider<RentalEventStrategy> rentalEventStrategyProvider;

  private Provider<RentalEventCreator> rentalEventCreatorProvider;

  private Provider<IRentalEventCreator> providesRentalEventCreatorProvider;

  private Provider<IExternalStorageState> providesExternalStorageStateProvider;

  private Provider<UserModelDataMapper> userModelDataMapperProvider;

  private Provider<INetworkStateManager> providesNetworkStateManagerProvider;

  private Provider<NotificationManager> providesNotificationManagerProvider;

  /**
   * One cached PublishSubject of Integer. DownloadNotifier receives it both through its factory
   * and through inject.
   */
  private Provider<PublishSubject<Integer>> providesNotificationEventBusProvider;

  private Provider<HashMap<String, String>> providesAppStringsProvider;

  private Provider<DownloadNotifier> downloadNotifierProvider;

  private Provider<IDownloadNotificationController> providesNotificationControlProvider;

  private Provider<ISessionCache> sessionCacheProvider;

  private Provider<SessionManager> sessionManagerProvider;

  /**
   * Player event stream, kept apart from the two EventBus bindings.
   */
  private Provider<PublishSubject<PlayEvent>> eventBusProvider;

  /**
   * Every provider is assigned before the constructor returns, so no accessor can see a null
   * field.
   */
  private DaggerApplicationComponent(AndroidApplication application) {

    initialize(application);

  }

  public static ApplicationComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final AndroidApplication application) {
    // InstanceFactory returns the given object on every get. Factory.create has already rejected a
    // null application.
    this.applicationProvider = InstanceFactory.create(application);
    // The raw cast lets the application object serve as the Context binding. Wrapping it in
    // DoubleCheck still returns that same object.
    this.provideApplicationContextProvider = DoubleCheck.provider((Provider) applicationProvider);
    this.provideThreadExecutorProvider = DoubleCheck.provider(ApplicationModule_ProvideThreadExecutorFactory.create());
    this.uIThreadProvider = DoubleCheck.provider(UIThread_Factory.create());
    this.fileUtilProvider = DoubleCheck.provider(FileUtil_Factory.create(provideApplicationContextProvider));
    this.providesDomainEventBusProvider = DoubleCheck.provider(ApplicationModule_ProvidesDomainEventBusFactory.create());
    this.providesEventBusProvider = DoubleCheck.provider(ApplicationModule_ProvidesEventBusFactory.create());
    // Navigator receives the UI EventBus provider, so it shares the instance that UiEventBus()
    // returns, not the domain bus.
    this.navigatorProvider = DoubleCheck.provider(Navigator_Factory.create(providesEventBusProvider));
    this.provideOkHttpCacheProvider = DoubleCheck.provider(ApplicationModule_ProvideOkHttpCacheFactory.create(provideApplicationContextProvider));
    this.providesOkHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvidesOkHttpClientFactory.create(provideOkHttpCacheProvider, provideApplicationContextProvider));
    this.providesGsonProvider = DoubleCheck.provider(ApplicationModule_ProvidesGsonFactory.create());
    this.jsonParserImpProvider = JsonParserImp_Factory.create(providesGsonProvider);
    // Only this wrapper reads jsonParserImpProvider, so in practice the component builds at most
    // one JsonParserImp.
    this.providesJsonParserProvider = DoubleCheck.provider((Provider) jsonParserImpProvider);
    this.serverUtilsImpProvider = ServerUtilsImp_Factory.create(provideApplicationContextProvider);
    this.providesServerUtilsProvider = DoubleCheck.provider((Provider) serverUtilsImpProvider);
    this.providesApiUrlProvider = DoubleCheck.provider(ApplicationModule_ProvidesApiUrlFactory.create(provideApplicationContextProvider));
    // RestClient depends on four providers, all assigned above. Its first get builds the cache,
    // OkHttp client, Gson, parser, server utils and API URL on demand.
    this.restClientProvider = DoubleCheck.provider(RestClient_Factory.create(providesOkHttpClientProvider, providesJsonParserProvider, providesServerUtilsProvider, providesApiUrlProvider));
    this.providesExternalStorageEventListenerProvider = DoubleCheck.provider((Provider) StorageStateListener_Factory.create());
    // No DoubleCheck is applied here. This is fine because it is read only by the
    // RentalEventCreator factory, and that is cached at 174.
    this.rentalEventStrategyProvider = RentalEventStrategy_Factory.create(StringUtils_Factory.create());
    this.alarmEventSchedulerProvider = DoubleCheck.provider(ApplicationModule_AlarmEventSchedulerFactory.create(provideApplicationContextProvider));
    this.rentalEventCreatorProvider = RentalEventCreator_Factory.create(rentalEventStrategyProvider, alarmEventSchedulerProvider);
    this.providesRentalEventCreatorProvider = DoubleCheck.provider((Provider) rentalEventCreatorProvider);
    // This is a separate DoubleCheck over a fresh StorageStateListener factory. The storage state
    // and the storage event listener bindings are therefore cached independently of each other.
    this.providesExternalStorageStateProvider = DoubleCheck.provider((Provider) StorageStateListener_Factory.create());
    this.userModelDataMapperProvider = DoubleCheck.provider((Provider) UserModelDataMapper_Factory.create());
    this.providesNetworkStateManagerProvider = DoubleCheck.provider((Provider) serverUtilsImpProvider);
    this.providesNotificationManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesNotificationManagerFactory.create(provideApplicationContextProvider));
    this.providesNotificationEventBusProvider = DoubleCheck.provider(ApplicationModule_ProvidesNotificationEventBusFactory.create());
    this.providesAppStringsProvider = DoubleCheck.provider(ApplicationModule_ProvidesAppStringsFactory.create(provideApplicationContextProvider));
    // The notification subject provider fills two argument slots, the third and the fifth. Because
    // it is DoubleCheck-wrapped, both receive the same PublishSubject.
    this.downloadNotifierProvider = DownloadNotifier_Factory.create(provideApplicationContextProvider, providesNotificationManagerProvider, 
        providesNotificationEventBusProvider, providesAppStringsProvider, providesNotificationEventBusProvider);
    // Caches a single DownloadNotifier for the IDownloadNotificationController binding, though the
    // DownloadNotifier factory itself is unscoped.
    this.providesNotificationControlProvider = DoubleCheck.provider((Provider) downloadNotifierProvider);
    this.sessionCacheProvider = DoubleCheck.provider((Provider) SessionCacheImp_Factory.create());
    // SessionManager depends on the cached session cache, so it shares the instance that
    // sessionCache() returns.
    this.sessionManagerProvider = DoubleCheck.provider(SessionManager_Factory.create(sessionCacheProvider));
    this.eventBusProvider = DoubleCheck.provider(ApplicationModule_EventBusFactory.create());
  }

  @Override
  public Context context() {
    // Returns the AndroidApplication object itself.
    return provideApplicationContextProvider.get();
  }

  @Override
  public Scheduler threadExecutor() {
    return provideThreadExecutorProvider.get();
  }

  @Override
  public PostExecutionThread postExecutionThread() {
    // The UIThread instance serves as the PostExecutionThread.
    return uIThreadProvider.get();
  }

  @Override
  public FileUtil fileUtil() {
    return fileUtilProvider.get();
  }

  @Override
  public EventBus eventBus() {
    // Returns the domain EventBus, which is a different cached instance from the one UiEventBus()
    // returns.
    return providesDomainEventBusProvider.get();
  }

  @Override
  public Navigator navigator() {
    return navigatorProvider.get();
  }

  @Override
  public RestClient providesRestClient() {
    return restClientProvider.get();
  }

  @Override
  public IJsonParser jsonParser() {
    return providesJsonParserProvider.get();
  }

  @Override
  public IExternalStorageEventListener providesStorageStateListener() {
    return providesExternalStorageEventListenerProvider.get();
  }

  @Override
  public IRentalEventCreator providesRentalEventCreator() {
    return providesRentalEventCreatorProvider.get();
  }

  @Override
  public IExternalStorageState externalStorageState() {
    return providesExternalStorageStateProvider.get();
  }

  @Override
  public UserModelDataMapper userModelDataMapper() {
    return userModelDataMapperProvider.get();
  }

  @Override
  public INetworkStateManager providesNetworkStateManager() {
    return providesNetworkStateManagerProvider.get();
  }

  @Override
  public IDownloadNotificationController providesNotificationControl() {
    return providesNotificationControlProvider.get();
  }

  @Override
  public ISessionCache sessionCache() {
    return sessionCacheProvider.get();
  }

  @Override
  public NotificationManager providesNotificationManager() {
    return providesNotificationManagerProvider.get();
  }

  @Override
  public SessionManager sessionManager() {
    return sessionManagerProvider.get();
  }

  @Override
  public HashMap<String, String> providesAppStrings() {
    return providesAppStringsProvider.get();
  }

  @Override
  public PublishSubject<PlayEvent> playerEventBus() {
    // Returns the same PublishSubject of PlayEvent on every call.
    return eventBusProvider.get();
  }

  @Override
  public EventBus UiEventBus() {
    // Same EventBus instance that Navigator was built with.
    return providesEventBusProvider.get();
  }

  @Override
  public IServerUtils providesServerUtils() {
    // Shares its ServerUtilsImp with RestClient, because both read providesServerUtilsProvider.
    return providesServerUtilsProvider.get();
  }

  @Override
  public void inject(DownloadNotifier downloadNotifier) {
    // For DownloadNotifier objects created outside the graph, this sets the notification subject
    // so they publish to and read from the stream that the component's own notifier uses.
    injectDownloadNotifier(downloadNotifier);
  }

  /**
   * Calls get on the cached notification subject provider, so every injected notifier receives the
   * identical PublishSubject. The instance is returned for chaining, but inject discards it.
   */
  private DownloadNotifier injectDownloadNotifier(DownloadNotifier instance) {
    DownloadNotifier_MembersInjector.injectPublishSubject(instance, providesNotificationEventBusProvider.get());
    return instance;
  }

  @Override
  public void inject(NotificationControl notificationControl) {
  }

  /**
   * This is the only way to obtain the component. Preconditions.checkNotNull throws
   * NullPointerException for a null application before any wiring happens.
   */
  private static final class Factory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(AndroidApplication application) {
      Preconditions.checkNotNull(application);
      return new DaggerApplicationComponent(application);
    }
  }
}
