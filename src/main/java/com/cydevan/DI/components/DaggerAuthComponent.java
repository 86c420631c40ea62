/*
 * Builds the authenticated-user object graph on top of an ApplicationComponent that is handed to
 * the static factory. The constructor stores that parent and runs initialize once. initialize
 * wires a chain of providers: adapters that read shared objects from the parent feed a REST API, a
 * user data factory, a user repository and a GetUserComponentSync. No object is built during
 * wiring; each provider creates or fetches its value only when asked, and the DoubleCheck-wrapped
 * ones keep their first value for the life of this component. The remaining interface methods
 * forward straight to the parent, checking each result for null.
 */
package com.cydevan.DI.components;

import android.content.Context;

import com.cydevan.DI.modules.AuthModule_ProvidesUserRepositoryFactory;
import com.cydevan.DI.modules.AuthModule_UserDataFactoryFactory;
import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.mapper.entity.UserEntityDataMapper_Factory;
import com.cydevan.data.entity.mapper.json.IJsonParser;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.net.rest.IServerUtils;
import com.cydevan.data.net.rest.RestApiNonAuthImp;
import com.cydevan.data.net.rest.RestApiNonAuthImp_Factory;
import com.cydevan.data.net.rest.RestClient;
import com.cydevan.data.repository.UserDataRepository;
import com.cydevan.data.repository.UserDataRepository_Factory;
import com.cydevan.data.repository.user.UserDataFactory;
import com.cydevan.data.utils.FileUtil;
import com.cydevan.data.utils.SessionManager;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.IExternalStorageState;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.presentation.mapper.UserModelDataMapper;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.utils.GetUserComponentSync;
import com.cydevan.presentation.utils.GetUserComponentSync_Factory;
import com.cydevan.presentation.view.activity.BaseActivity;
import com.cydevan.presentation.view.activity.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DaggerAuthComponent implements AuthComponent {
  /**
   * The parent graph that the forwarding methods and the adapter providers at the bottom read
   * from, once per call.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Every provider field is assigned exactly once, in initialize, so all are non-null once the
   * constructor returns.
   */
  private Provider<SessionManager> sessionManagerProvider;

  private Provider<IServerUtils> providesServerUtilsProvider;

  private Provider<IJsonParser> jsonParserProvider;

  private Provider<RestClient> providesRestClientProvider;

  private Provider<IRestApi> providesRestApiProvider;

  private Provider<ISessionCache> sessionCacheProvider;

  private Provider<UserDataFactory> userDataFactoryProvider;

  private Provider<UserDataRepository> userDataRepositoryProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<GetUserComponentSync> getUserComponentSyncProvider;

  private Provider<IUserRepository> providesUserRepositoryProvider;

  private Provider<RestApiNonAuthImp> restApiNonAuthImpProvider;

  private DaggerAuthComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(applicationComponentParam);

  }

  /**
   * The only way to get an instance, since the constructor is private; callers obtain a Factory
   * and pass it the parent component.
   */
  public static AuthComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Order matters here: each factory keeps the provider objects it is given at create time. Every
   * provider must therefore be assigned before a later line passes it on. Moving a line above its
   * inputs would hand over a still-null field and fail only when the value is first requested.
   */
  private void initialize(final ApplicationComponent applicationComponentParam) {
    this.sessionCacheProvider = new com_cydevan_DI_components_ApplicationComponent_sessionCache(applicationComponentParam);
    this.providesRestClientProvider = new com_cydevan_DI_components_ApplicationComponent_providesRestClient(applicationComponentParam);
    this.jsonParserProvider = new com_cydevan_DI_components_ApplicationComponent_jsonParser(applicationComponentParam);
    // Not cached on its own, so each get would construct a new RestApiNonAuthImp from the parent's
    // RestClient and IJsonParser. In this file it is read only through the DoubleCheck wrapper on
    // the next line.
    this.restApiNonAuthImpProvider = RestApiNonAuthImp_Factory.create(providesRestClientProvider, jsonParserProvider);
    // Raw cast: the implementation provider is exposed as the IRestApi binding
    this.providesRestApiProvider = DoubleCheck.provider((Provider) restApiNonAuthImpProvider);
    this.providesServerUtilsProvider = new com_cydevan_DI_components_ApplicationComponent_providesServerUtils(applicationComponentParam);
    // Cached, so one UserDataFactory per component is shared by both the UserDataRepository path
    // and the IUserRepository path below. Its session cache, REST API and server utils are pulled
    // once, when it is first built.
    this.userDataFactoryProvider = DoubleCheck.provider(AuthModule_UserDataFactoryFactory.create(sessionCacheProvider, providesRestApiProvider, providesServerUtilsProvider));
    this.sessionManagerProvider = new com_cydevan_DI_components_ApplicationComponent_sessionManager(applicationComponentParam);
    // Not wrapped in DoubleCheck, so each get builds a new UserDataRepository around the shared
    // UserDataFactory. In this file only the GetUserComponentSync factory pulls from it.
    this.userDataRepositoryProvider = UserDataRepository_Factory.create(userDataFactoryProvider, UserEntityDataMapper_Factory.create(), sessionManagerProvider);
    this.eventBusProvider = new com_cydevan_DI_components_ApplicationComponent_eventBus(applicationComponentParam);
    // Cached, so the UserDataRepository above is built once, on the first
    // providesUserComponentSync call, and every later call returns that same GetUserComponentSync.
    this.getUserComponentSyncProvider = DoubleCheck.provider(GetUserComponentSync_Factory.create(userDataRepositoryProvider, sessionManagerProvider, eventBusProvider));
    // A separate path from UserDataRepository_Factory: this IUserRepository comes from AuthModule,
    // shares the cached UserDataFactory and the parent's SessionManager, and is itself cached per
    // component.
    this.providesUserRepositoryProvider = DoubleCheck.provider(AuthModule_ProvidesUserRepositoryFactory.create(sessionManagerProvider, UserEntityDataMapper_Factory.create(), userDataFactoryProvider));
  }

  @Override
  public GetUserComponentSync providesUserComponentSync() {
    // The first call triggers the lazy build of the whole chain behind it: the REST API, then the
    // UserDataFactory, then the UserDataRepository.
    return getUserComponentSyncProvider.get();
  }

  @Override
  public Context context() {
    // Forwarding methods ask the parent on every call. A null from the parent becomes a
    // NullPointerException carrying this message instead of being passed on.
    return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PostExecutionThread postExecutionThread() {
    return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FileUtil fileUtil() {
    return Preconditions.checkNotNull(applicationComponent.fileUtil(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EventBus eventBus() {
    return Preconditions.checkNotNull(applicationComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Navigator navigator() {
    return Preconditions.checkNotNull(applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IJsonParser jsonParser() {
    return Preconditions.checkNotNull(applicationComponent.jsonParser(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IExternalStorageState externalStorageState() {
    return Preconditions.checkNotNull(applicationComponent.externalStorageState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserModelDataMapper userModelDataMapper() {
    return Preconditions.checkNotNull(applicationComponent.userModelDataMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ISessionCache sessionCache() {
    return Preconditions.checkNotNull(applicationComponent.sessionCache(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IUserRepository providesUserRepository() {
    return providesUserRepositoryProvider.get();
  }

  @Override
  public EventBus UiEventBus() {
    return Preconditions.checkNotNull(applicationComponent.UiEventBus(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Scheduler threadExecutor() {
    return Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Factory implements AuthComponent.Factory {
    @Override
    public AuthComponent create(ApplicationComponent applicationComponent) {
      // Rejects a null parent at creation, instead of letting the first provider or forwarding
      // call fail later.
      Preconditions.checkNotNull(applicationComponent);
      return new DaggerAuthComponent(applicationComponent);
    }
  }

  /**
   * The adapter classes from here down turn one parent component method each into a Provider, so
   * that factories can depend on it. They hold no cache and ask the parent again on every get.
   */
  private static class com_cydevan_DI_components_ApplicationComponent_eventBus implements Provider<EventBus> {
    private final ApplicationComponent applicationComponent;

    com_cydevan_DI_components_ApplicationComponent_eventBus(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventBus get() {
      return Preconditions.checkNotNull(applicationComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ApplicationComponent_sessionCache implements Provider<ISessionCache> {
    private final ApplicationComponent applicationComponent;

    com_cydevan_DI_components_ApplicationComponent_sessionCache(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ISessionCache get() {
      return Preconditions.checkNotNull(applicationComponent.sessionCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ApplicationComponent_sessionManager implements Provider<SessionManager> {
    private final ApplicationComponent applicationComponent;

    com_cydevan_DI_components_ApplicationComponent_sessionManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SessionManager get() {
      return Preconditions.checkNotNull(applicationComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ApplicationComponent_providesRestClient implements Provider<RestClient> {
    private final ApplicationComponent applicationComponent;

    com_cydevan_DI_components_ApplicationComponent_providesRestClient(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Consumed only by RestApiNonAuthImp_Factory; because that result is cached, the parent's
     * RestClient is fetched through here once per component.
     */
    @Override
    public RestClient get() {
      return Preconditions.checkNotNull(applicationComponent.providesRestClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ApplicationComponent_providesServerUtils implements Provider<IServerUtils> {
    private final ApplicationComponent applicationComponent;

    com_cydevan_DI_components_ApplicationComponent_providesServerUtils(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IServerUtils get() {
      return Preconditions.checkNotNull(applicationComponent.providesServerUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ApplicationComponent_jsonParser implements Provider<IJsonParser> {
    private final ApplicationComponent applicationComponent;

    com_cydevan_DI_components_ApplicationComponent_jsonParser(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IJsonParser get() {
      return Preconditions.checkNotNull(applicationComponent.jsonParser(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
