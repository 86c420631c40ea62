/*
 * Builds and hands out the objects that activity screens need: presenters, dialogs, use cases and
 * repositories, all drawn from a parent SessionComponent plus the one AppCompatActivity that each
 * instance is created for. A caller gets an instance through factory().create(session, activity);
 * the constructor stores both and runs initialize once, which wires a graph of javax.inject
 * Providers. Objects from the session are fetched again from the SessionComponent on every get(),
 * while objects wrapped in DoubleCheck are built on first use and then reused for the life of this
 * instance. The inject methods then push those objects into the fields of the five activity types
 * the ActivityComponent interface lists.
 */
package com.cydevan.DI.components;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevan.DI.modules.ActivityModule_AnalyticsFactory;
import com.cydevan.data.entity.db.User;
import com.cydevan.data.entity.mapper.dao.PendingOrderMapper;
import com.cydevan.data.entity.mapper.dao.PendingOrderMapper_Factory;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.repository.CategoryBookDataRepository;
import com.cydevan.data.repository.CategoryBookDataRepository_Factory;
import com.cydevan.data.repository.PaymentDataStore;
import com.cydevan.data.repository.PaymentDataStore_Factory;
import com.cydevan.data.repository.payment.PaymentDataFactory;
import com.cydevan.data.repository.payment.PaymentDataFactory_Factory;
import com.cydevan.data.utils.FileUtil;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.bookmark.AddNote;
import com.cydevan.domain.interactor.bookmark.AddNote_Factory;
import com.cydevan.domain.interactor.bookmark.CreateBookmark;
import com.cydevan.domain.interactor.bookmark.CreateBookmark_Factory;
import com.cydevan.domain.interactor.download.DownloadController;
import com.cydevan.domain.interactor.download.DownloadController_Factory;
import com.cydevan.domain.interactor.download.NowPlayingDownloadControl;
import com.cydevan.domain.interactor.download.NowPlayingDownloadControl_Factory;
import com.cydevan.domain.interactor.download.book.states.DownloadBookStateStrategy;
import com.cydevan.domain.interactor.download.book.states.DownloadBookStateStrategy_Factory;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.download.core.Downloader;
import com.cydevan.domain.interactor.library.GetLibraryFilter;
import com.cydevan.domain.interactor.library.GetLibraryFilter_Factory;
import com.cydevan.domain.interactor.library.GetPlayingDownloadingBook;
import com.cydevan.domain.interactor.library.GetPlayingDownloadingBook_Factory;
import com.cydevan.domain.interactor.library.SetLibraryFilter;
import com.cydevan.domain.interactor.library.SetLibraryFilter_Factory;
import com.cydevan.domain.interactor.library.book.GetTotalBookPlayProgress;
import com.cydevan.domain.interactor.library.book.GetTotalBookPlayProgress_Factory;
import com.cydevan.domain.interactor.library.core.LibraryMediator;
import com.cydevan.domain.interactor.library.core.LibraryMediator_Factory;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.interactor.library.core.interfaces.IDeleteBooks;
import com.cydevan.domain.interactor.library.core.interfaces.ISync;
import com.cydevan.domain.interactor.messaging.GetMessages;
import com.cydevan.domain.interactor.messaging.GetMessages_Factory;
import com.cydevan.domain.interactor.messaging.HandelMessages;
import com.cydevan.domain.interactor.messaging.HandelMessages_Factory;
import com.cydevan.domain.interactor.messaging.core.MessageFactory;
import com.cydevan.domain.interactor.messaging.core.MessageFactory_Factory;
import com.cydevan.domain.interactor.messaging.core.MessageHolder;
import com.cydevan.domain.interactor.messaging.core.MessageHolder_Factory;
import com.cydevan.domain.interactor.player.GetCheckSyncLocation;
import com.cydevan.domain.interactor.player.GetCheckSyncLocation_Factory;
import com.cydevan.domain.interactor.player.GetPlaySpeedIndex;
import com.cydevan.domain.interactor.player.GetPlaySpeedIndex_Factory;
import com.cydevan.domain.interactor.player.GetPlayState;
import com.cydevan.domain.interactor.player.GetPlayState_Factory;
import com.cydevan.domain.interactor.player.SetPlaySpeed;
import com.cydevan.domain.interactor.player.SetPlaySpeed_Factory;
import com.cydevan.domain.interactor.player.UpdatePlayState;
import com.cydevan.domain.interactor.player.UpdatePlayState_Factory;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;
import com.cydevan.domain.interactor.sleep.timer.GetSleepTime;
import com.cydevan.domain.interactor.sleep.timer.GetSleepTime_Factory;
import com.cydevan.domain.interactor.sleep.timer.SleepTimerControl;
import com.cydevan.domain.interactor.sleep.timer.SleepTimerControl_Factory;
import com.cydevan.domain.interactor.sleep.timer.core.SleepTimer;
import com.cydevan.domain.interactor.track.GetPlayDownloadProgress;
import com.cydevan.domain.interactor.user.GetLoggedInUser;
import com.cydevan.domain.interactor.user.IsLoggedIntoDemoAccount;
import com.cydevan.domain.interactor.user.IsLoggedIntoDemoAccount_Factory;
import com.cydevan.domain.repository.IBookmarkRepository;
import com.cydevan.domain.repository.ICategoryBookRepository;
import com.cydevan.domain.repository.IExternalStorageState;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.IMessageEventRepository;
import com.cydevan.domain.repository.IPaymentRepository;
import com.cydevan.domain.repository.ISyncRepository;
import com.cydevan.domain.repository.ITrackRepository;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.repository.IWishListRepository;
import com.cydevan.domain.service.IPaymentService;
import com.cydevan.domain.service.IPlayerService;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.infrastructure.transaction.PaymentProcessor;
import com.cydevan.infrastructure.transaction.PaymentProcessor_Factory;
import com.cydevan.presentation.mapper.LibraryBookModelDataMapper;
import com.cydevan.presentation.mapper.NowPlayingBookModelDataMapper_Factory;
import com.cydevan.presentation.mapper.UserModelDataMapper;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.PersistentPlayPresenter;
import com.cydevan.presentation.presenter.dialog.MessagePresenter;
import com.cydevan.presentation.presenter.dialog.MessagePresenter_Factory;
import com.cydevan.presentation.presenter.dialog.PlaySpeedDialogPresenter;
import com.cydevan.presentation.presenter.dialog.PlaySpeedDialogPresenter_Factory;
import com.cydevan.presentation.presenter.dialog.SleepTimerDialogPresenter;
import com.cydevan.presentation.presenter.dialog.SleepTimerDialogPresenter_Factory;
import com.cydevan.presentation.presenter.library.LibraryFilterPresenter;
import com.cydevan.presentation.presenter.library.LibraryFilterPresenter_Factory;
import com.cydevan.presentation.presenter.nowplaying.NowPlayingPresenter;
import com.cydevan.presentation.presenter.nowplaying.NowPlayingPresenter_Factory;
import com.cydevan.presentation.presenter.toolbar.BottomNavPresenter;
import com.cydevan.presentation.presenter.toolbar.BottomNavPresenter_Factory;
import com.cydevan.presentation.view.activity.BaseActivity_MembersInjector;
import com.cydevan.presentation.view.activity.BookLongDescriptionActivity;
import com.cydevan.presentation.view.activity.BookLongDescriptionActivity_MembersInjector;
import com.cydevan.presentation.view.activity.LibraryFilterActivity;
import com.cydevan.presentation.view.activity.LibraryFilterActivity_MembersInjector;
import com.cydevan.presentation.view.activity.MainActivity;
import com.cydevan.presentation.view.activity.MainActivity_MembersInjector;
import com.cydevan.presentation.view.activity.NowPlayingActivity;
import com.cydevan.presentation.view.activity.NowPlayingActivity_MembersInjector;
import com.cydevan.presentation.view.activity.TrackListBookmarkActivity;
import com.cydevan.presentation.view.activity.TrackListBookmarkActivity_MembersInjector;
import com.cydevan.presentation.view.adapter.PlaySpeedDialog;
import com.cydevan.presentation.view.adapter.PlaySpeedDialog_Factory;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.cydevan.presentation.view.dialog.DialogFactory_Factory;
import com.cydevan.presentation.view.dialog.SleepTimerDialog;
import com.cydevan.presentation.view.dialog.SleepTimerDialog_Factory;
import com.cydevan.presentation.view.dialog.WelcomeToDpDialog;
import com.cydevan.presentation.view.dialog.WelcomeToDpDialog_Factory;
import com.cydevan.presentation.view.toolbar.NowPlayingToolbarManager;
import com.cydevan.presentation.view.toolbar.NowPlayingToolbarManager_Factory;
import com.cydevan.presentation.view.toolbar.PersistentPlayBarView;
import com.cydevan.presentation.view.toolbar.ToolbarManager_Factory;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * Implements ActivityComponent as a Dagger component that depends on SessionComponent, so it owns
 * only the activity-scoped objects and forwards every session-level request to the parent. Each
 * instance is tied to the AppCompatActivity given to its Factory, and that activity feeds the
 * dialogs, the analytics object and the payment processor built here.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wraps the activity passed to the Factory so that factories taking a Provider can receive it;
   * every get() returns that same activity object.
   */
  private Provider<AppCompatActivity> activityProvider;

  private Provider<Scheduler> providesThreadExecutorProvider;

  private Provider<PostExecutionThread> providesPostExecutionThreadProvider;

  private Provider<Navigator> providesNavigatorProvider;

  private Provider<WelcomeToDpDialog> welcomeToDpDialogProvider;

  private Provider<DialogFactory> dialogFactoryProvider;

  private Provider<PendingOrderMapper> pendingOrderMapperProvider;

  private Provider<IRestApi> providesRestAPIProvider;

  private Provider<PaymentDataFactory> paymentDataFactoryProvider;

  private Provider<User> providesUserProvider;

  private Provider<PaymentDataStore> paymentDataStoreProvider;

  private Provider<IPaymentRepository> providePaymentRepoProvider;

  /**
   * Scoped through DoubleCheck in initialize, so every caller of this instance, including
   * analytics() and the NowPlayingActivity injection, shares one FirebaseAnalytics object built
   * from the activity.
   */
  private Provider<FirebaseAnalytics> analyticsProvider;

  private Provider<CategoryBookDataRepository> categoryBookDataRepositoryProvider;

  private Provider<ICategoryBookRepository> providesCategoryBookRepositoryProvider;

  private Provider<PaymentProcessor> paymentProcessorProvider;

  private Provider<IPaymentService> paymentServiceProvider;

  /**
   * Scoped, so GetMessages and HandelMessages, though each is built fresh by its factory, both
   * receive the same MessageHolder and therefore see the same held messages.
   */
  private Provider<MessageHolder> messageHolderProvider;

  private Provider<ILibraryRepository> providesLibraryRepositoryProvider;

  private Provider<EventBus> providesEventBusProvider;

  private Provider<DownloadStateController> providesDownloadStateControllerProvider;

  private Provider<IPlayer> providesPlayerProvider;

  /**
   * Unscoped: each get() builds a new LibraryMediator from the four session objects, so
   * MessageFactory, GetPlayingDownloadingBook and GetTotalBookPlayProgress each receive their own
   * mediator rather than a shared one.
   */
  private Provider<LibraryMediator> libraryMediatorProvider;

  private Provider<IActiveBook> providesActiveBookProvider;

  private Provider<DownloadBookStateStrategy> downloadBookStateStrategyProvider;

  private Provider<DownloadController> downloadControllerProvider;

  private Provider<PlayerImp> providesPlayerImplementationProvider;

  private Provider<ISyncRepository> providesSyncRepositoryProvider;

  private Provider<IUserRepository> providesUserRepositoryProvider;

  private Provider<IMessageEventRepository> providesMessageEventRepositoryProvider;

  /**
   * A map from String to String supplied by the session; it reaches MessageFactory through this
   * provider and outside callers through providesAppStrings().
   */
  private Provider<HashMap<String, String>> providesAppStringsProvider;

  private Provider<MessageFactory> messageFactoryProvider;

  private Provider<GetMessages> getMessagesProvider;

  private Provider<HandelMessages> handelMessagesProvider;

  /**
   * Scoped, so MainActivity, NowPlayingActivity, BookLongDescriptionActivity and
   * TrackListBookmarkActivity all receive the same MessagePresenter when injected through one
   * instance of this component.
   */
  private Provider<MessagePresenter> messagePresenterProvider;

  private Provider<IsLoggedIntoDemoAccount> isLoggedIntoDemoAccountProvider;

  private Provider<EventBus> providesUiEventBusProvider;

  private Provider<BottomNavPresenter> bottomNavPresenterProvider;

  private Provider<SleepTimer> providesSleepTimerProvider;

  private Provider<GetSleepTime> getSleepTimeProvider;

  private Provider<SleepTimerControl> sleepTimerControlProvider;

  private Provider<SleepTimerDialogPresenter> sleepTimerDialogPresenterProvider;

  /**
   * Scoped, so repeated get() calls on the provider handed to NowPlayingActivity return one
   * SleepTimerDialog, which in turn holds the single scoped SleepTimerDialogPresenter.
   */
  private Provider<SleepTimerDialog> sleepTimerDialogProvider;

  private Provider<GetPlaySpeedIndex> getPlaySpeedIndexProvider;

  private Provider<SetPlaySpeed> setPlaySpeedProvider;

  private Provider<PlaySpeedDialogPresenter> playSpeedDialogPresenterProvider;

  /**
   * Unscoped, unlike the sleep timer dialog: each get() builds a new PlaySpeedDialog with a new
   * PlaySpeedDialogPresenter and fresh GetPlaySpeedIndex and SetPlaySpeed use cases.
   */
  private Provider<PlaySpeedDialog> playSpeedDialogProvider;

  private Provider<GetPlayingDownloadingBook> getPlayingDownloadingBookProvider;

  private Provider<UpdatePlayState> updatePlayStateProvider;

  private Provider<GetPlayState> getPlayStateProvider;

  private Provider<NowPlayingDownloadControl> nowPlayingDownloadControlProvider;

  private Provider<GetLoggedInUser> providesGetLoggedInUserUseCaseProvider;

  private Provider<UserModelDataMapper> providesUserModelDataMapperProvider;

  private Provider<GetPlayDownloadProgress> providesGetPlayDownloadProgressUseCaseProvider;

  private Provider<IBookmarkRepository> providesBookmarkRepositoryProvider;

  private Provider<CreateBookmark> createBookmarkProvider;

  private Provider<ISync> providesSyncProvider;

  private Provider<GetCheckSyncLocation> getCheckSyncLocationProvider;

  private Provider<AddNote> addNoteProvider;

  private Provider<ITrackRepository> providesTrackRepositoryProvider;

  private Provider<GetTotalBookPlayProgress> getTotalBookPlayProgressProvider;

  private Provider<NowPlayingPresenter> nowPlayingPresenterProvider;

  private Provider<NowPlayingToolbarManager> nowPlayingToolbarManagerProvider;

  private Provider<SetLibraryFilter> setLibraryFilterProvider;

  private Provider<GetLibraryFilter> getLibraryFilterProvider;

  private Provider<LibraryFilterPresenter> libraryFilterPresenterProvider;

  /**
   * Held directly so activity() can return it without going through activityProvider; the Factory
   * has already rejected null, so it is never null here.
   */
  private final AppCompatActivity activity;

  /**
   * Parent component; every method below that returns a session-level object calls it again on
   * each request and null-checks the answer instead of caching it.
   */
  private final SessionComponent sessionComponent;

  /**
   * Private so that the Factory, which null-checks both arguments first, is the only way to create
   * an instance.
   */
  private DaggerActivityComponent(SessionComponent sessionComponentParam,
      AppCompatActivity activityParam) {
    this.activity = activityParam;
    this.sessionComponent = sessionComponentParam;
    // Must run after both fields are set; initialize reads only its parameters, but the getters
    // and the inject methods that follow depend on the fields and on the providers it assigns.
    initialize(sessionComponentParam, activityParam);
  }

  /**
   * Entry point for callers: factory().create(session, activity) yields a ready component; a new
   * Factory object is returned each call, which holds no state.
   */
  public static ActivityComponent.Factory factory() {
    return new DaggerActivityComponent.Factory();
  }

  /**
   * Builds a new LibraryMediator on every call from the library repository, event bus, download
   * state controller and player of the session, each null-checked. It serves the direct
   * construction path used by the persistent play bar, separate from libraryMediatorProvider,
   * which the provider graph uses.
   */
  private LibraryMediator getLibraryMediator() {
    return new LibraryMediator(Preconditions.checkNotNull(sessionComponent.providesLibraryRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sessionComponent.providesEventBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sessionComponent.providesDownloadStateController(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sessionComponent.providesPlayer(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a new GetPlayingDownloadingBook per call, including a new mediator from
   * getLibraryMediator(); the session supplies the scheduler it runs on and the
   * PostExecutionThread for results, followed by the library repository, user repository and event
   * bus.
   */
  private GetPlayingDownloadingBook getGetPlayingDownloadingBook() {
    return new GetPlayingDownloadingBook(Preconditions.checkNotNull(sessionComponent.providesThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sessionComponent.providesPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sessionComponent.providesLibraryRepository(), "Cannot return null from a non-@Nullable component method"), getLibraryMediator(), Preconditions.checkNotNull(sessionComponent.providesUserRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sessionComponent.providesEventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a new GetPlayState per call, reading from the PlayerImp and DownloadStateController of
   * the session and using its event bus, with the same scheduler and post-execution thread pair as
   * the other use cases.
   */
  private GetPlayState getGetPlayState() {
    return new GetPlayState(Preconditions.checkNotNull(sessionComponent.providesThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sessionComponent.providesPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sessionComponent.providesPlayerImplementation(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sessionComponent.providesDownloadStateController(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sessionComponent.providesEventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a new UpdatePlayState per call that acts on the PlayerImp of the session; it takes
   * fewer inputs than GetPlayState, only the two threads and the player.
   */
  private UpdatePlayState getUpdatePlayState() {
    return new UpdatePlayState(Preconditions.checkNotNull(sessionComponent.providesThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sessionComponent.providesPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(sessionComponent.providesPlayerImplementation(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assembles a new PersistentPlayPresenter from three use cases built by the methods above plus
   * the play-download progress use case and the book model mapper from the session. Because none
   * of these steps caches, each call yields a wholly separate presenter with its own use case
   * objects.
   */
  private PersistentPlayPresenter getPersistentPlayPresenter() {
    return new PersistentPlayPresenter(getGetPlayingDownloadingBook(), Preconditions.checkNotNull(sessionComponent.providesGetPlayDownloadProgressUseCase(), "Cannot return null from a non-@Nullable component method"), getGetPlayState(), getUpdatePlayState(), Preconditions.checkNotNull(sessionComponent.providesBookModelDataMapper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates the play bar shown in MainActivity from a fresh PersistentPlayPresenter and the
   * navigator of the session; calling it twice gives two distinct views and two distinct
   * presenters.
   */
  private PersistentPlayBarView getPersistentPlayBarView() {
    return new PersistentPlayBarView(getPersistentPlayPresenter(), Preconditions.checkNotNull(sessionComponent.providesNavigator(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Unchecked because the raw Provider casts below let a Provider of an implementation class stand
   * in for a Provider of the interface it is bound to.
   */
  @SuppressWarnings("unchecked")
  private void initialize(SessionComponent sessionComponentParam, AppCompatActivity activityParam) {
    // The order of the assignments below matters: a factory's create call captures the provider
    // fields as they are at that moment, so each provider must be assigned before any line that
    // passes it on, or the factory would hold null and fail at its first get().
    this.activityProvider = InstanceFactory.create(activityParam);
    // Adapters such as this one hold only the session and call it on every get(), so session
    // objects are never cached in this component; which instance the session returns is up to the
    // session.
    this.providesThreadExecutorProvider = new ThreadExecutorProvider(sessionComponentParam);
    this.providesPostExecutionThreadProvider = new PostExecutionThreadProvider(sessionComponentParam);
    this.providesNavigatorProvider = new NavigatorProvider(sessionComponentParam);
    // Scoped welcome dialog built from the activity and navigator; it is assigned before
    // dialogFactoryProvider because the DialogFactory takes it as an input.
    this.welcomeToDpDialogProvider = DoubleCheck.provider(WelcomeToDpDialog_Factory.create(activityProvider, providesNavigatorProvider));
    // Scoped, so dialogFactory() and the MessagePresenter both get the one DialogFactory, which
    // always holds the same WelcomeToDpDialog.
    this.dialogFactoryProvider = DoubleCheck.provider(DialogFactory_Factory.create(activityProvider, welcomeToDpDialogProvider));
    this.providesRestAPIProvider = new RestApiProvider(sessionComponentParam);
    this.paymentDataFactoryProvider = PaymentDataFactory_Factory.create(providesRestAPIProvider);
    this.providesUserProvider = new UserProvider(sessionComponentParam);
    // PendingOrderMapper, PaymentDataFactory and PaymentDataStore are unscoped and built fresh on
    // each get(); the DoubleCheck on the next lines is what keeps a single payment store.
    this.pendingOrderMapperProvider = PendingOrderMapper_Factory.create(providesUserProvider);
    this.paymentDataStoreProvider = PaymentDataStore_Factory.create(paymentDataFactoryProvider, pendingOrderMapperProvider, providesUserProvider);
    // Binds IPaymentRepository to PaymentDataStore: the raw cast reuses the store provider as an
    // interface provider, and DoubleCheck makes the first store built the one that paymentRepo()
    // always returns.
    this.providePaymentRepoProvider = DoubleCheck.provider((Provider) paymentDataStoreProvider);
    // Analytics factory from the activity module; the activity goes in, and the scoped result
    // means at most one FirebaseAnalytics object per component.
    this.analyticsProvider = DoubleCheck.provider(ActivityModule_AnalyticsFactory.create(activityProvider));
    this.categoryBookDataRepositoryProvider = CategoryBookDataRepository_Factory.create(providesRestAPIProvider);
    // Same interface-binding pattern as the payment repository: one CategoryBookDataRepository,
    // built from the REST API on first use, serves every categoryBookRepository() call.
    this.providesCategoryBookRepositoryProvider = DoubleCheck.provider((Provider) categoryBookDataRepositoryProvider);
    this.paymentProcessorProvider = PaymentProcessor_Factory.create(activityProvider);
    // PaymentProcessor is built from the activity and exposed as IPaymentService; scoping keeps
    // one processor per activity component.
    this.paymentServiceProvider = DoubleCheck.provider((Provider) paymentProcessorProvider);
    this.messageHolderProvider = DoubleCheck.provider(MessageHolder_Factory.create());
    this.providesLibraryRepositoryProvider = new LibraryRepositoryProvider(sessionComponentParam);
    this.providesEventBusProvider = new EventBusProvider(sessionComponentParam);
    this.providesDownloadStateControllerProvider = new DownloadStateControllerProvider(sessionComponentParam);
    this.providesPlayerProvider = new PlayerProvider(sessionComponentParam);
    // Unscoped mediator provider; it must be assigned here, before messageFactoryProvider,
    // getPlayingDownloadingBookProvider and getTotalBookPlayProgressProvider capture it further
    // down.
    this.libraryMediatorProvider = LibraryMediator_Factory.create(providesLibraryRepositoryProvider, providesEventBusProvider, providesDownloadStateControllerProvider, providesPlayerProvider);
    this.providesActiveBookProvider = new ActiveBookProvider(sessionComponentParam);
    this.downloadBookStateStrategyProvider = DownloadBookStateStrategy_Factory.create(providesEventBusProvider, providesActiveBookProvider);
    // DownloadController depends on downloadBookStateStrategyProvider, which is why that strategy
    // is assigned first; both are rebuilt on every get().
    this.downloadControllerProvider = DownloadController_Factory.create(providesLibraryRepositoryProvider, downloadBookStateStrategyProvider, providesDownloadStateControllerProvider, providesActiveBookProvider);
    this.providesPlayerImplementationProvider = new PlayerImplementationProvider(sessionComponentParam);
    this.providesSyncRepositoryProvider = new SyncRepositoryProvider(sessionComponentParam);
    this.providesUserRepositoryProvider = new UserRepositoryProvider(sessionComponentParam);
    this.providesMessageEventRepositoryProvider = new MessageEventRepositoryProvider(sessionComponentParam);
    this.providesAppStringsProvider = new AppStringsProvider(sessionComponentParam);
    // MessageFactory takes nine providers, so every one of them, from the mediator to the app
    // strings, has to be set by this point.
    this.messageFactoryProvider = MessageFactory_Factory.create(libraryMediatorProvider, downloadControllerProvider, providesPlayerImplementationProvider, providesSyncRepositoryProvider, providesDownloadStateControllerProvider, providesEventBusProvider, providesUserRepositoryProvider, providesMessageEventRepositoryProvider, providesAppStringsProvider);
    // GetMessages and HandelMessages share the scoped messageHolderProvider, so what the first
    // stores into the holder is what the second sees.
    this.getMessagesProvider = GetMessages_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, messageHolderProvider, messageFactoryProvider, providesEventBusProvider);
    this.handelMessagesProvider = HandelMessages_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, messageHolderProvider);
    // Scoped presenter built from the two message use cases and the scoped DialogFactory; the use
    // cases are fetched once for it, when it is first built.
    this.messagePresenterProvider = DoubleCheck.provider(MessagePresenter_Factory.create(getMessagesProvider, handelMessagesProvider, dialogFactoryProvider));
    this.isLoggedIntoDemoAccountProvider = IsLoggedIntoDemoAccount_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, providesUserRepositoryProvider);
    this.providesUiEventBusProvider = new UiEventBusProvider(sessionComponentParam);
    // Bottom navigation presenter receives the UI event bus, which comes from a different session
    // method than the general event bus used elsewhere in this graph.
    this.bottomNavPresenterProvider = DoubleCheck.provider(BottomNavPresenter_Factory.create(isLoggedIntoDemoAccountProvider, providesUiEventBusProvider));
    this.providesSleepTimerProvider = new SleepTimerProvider(sessionComponentParam);
    this.getSleepTimeProvider = GetSleepTime_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, providesSleepTimerProvider);
    this.sleepTimerControlProvider = SleepTimerControl_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, providesSleepTimerProvider);
    // GetSleepTime and SleepTimerControl both read and drive the session's SleepTimer; the
    // presenter holding them is scoped so one presenter backs the one scoped SleepTimerDialog.
    this.sleepTimerDialogPresenterProvider = DoubleCheck.provider(SleepTimerDialogPresenter_Factory.create(getSleepTimeProvider, sleepTimerControlProvider));
    this.sleepTimerDialogProvider = DoubleCheck.provider(SleepTimerDialog_Factory.create(sleepTimerDialogPresenterProvider));
    this.getPlaySpeedIndexProvider = GetPlaySpeedIndex_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, providesPlayerProvider);
    this.setPlaySpeedProvider = SetPlaySpeed_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, providesPlayerProvider);
    // Not wrapped in DoubleCheck, so each PlaySpeedDialog built from playSpeedDialogProvider gets
    // its own presenter.
    this.playSpeedDialogPresenterProvider = PlaySpeedDialogPresenter_Factory.create(getPlaySpeedIndexProvider, setPlaySpeedProvider);
    this.playSpeedDialogProvider = PlaySpeedDialog_Factory.create(playSpeedDialogPresenterProvider);
    this.getPlayingDownloadingBookProvider = GetPlayingDownloadingBook_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, providesLibraryRepositoryProvider, libraryMediatorProvider, providesUserRepositoryProvider, providesEventBusProvider);
    this.updatePlayStateProvider = UpdatePlayState_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, providesPlayerImplementationProvider);
    this.getPlayStateProvider = GetPlayState_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, providesPlayerImplementationProvider, providesDownloadStateControllerProvider, providesEventBusProvider);
    // Combines the unscoped DownloadController with the session player, so each
    // NowPlayingDownloadControl built has its own controller and strategy.
    this.nowPlayingDownloadControlProvider = NowPlayingDownloadControl_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, downloadControllerProvider, providesPlayerProvider);
    this.providesGetLoggedInUserUseCaseProvider = new GetLoggedInUserUseCaseProvider(sessionComponentParam);
    this.providesUserModelDataMapperProvider = new UserModelDataMapperProvider(sessionComponentParam);
    this.providesGetPlayDownloadProgressUseCaseProvider = new GetPlayDownloadProgressUseCaseProvider(sessionComponentParam);
    this.providesBookmarkRepositoryProvider = new BookmarkRepositoryProvider(sessionComponentParam);
    this.createBookmarkProvider = CreateBookmark_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, providesBookmarkRepositoryProvider, providesPlayerImplementationProvider, providesEventBusProvider);
    this.providesSyncProvider = new SyncProvider(sessionComponentParam);
    this.getCheckSyncLocationProvider = GetCheckSyncLocation_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, providesSyncProvider);
    this.addNoteProvider = AddNote_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, providesBookmarkRepositoryProvider);
    this.providesTrackRepositoryProvider = new TrackRepositoryProvider(sessionComponentParam);
    this.getTotalBookPlayProgressProvider = GetTotalBookPlayProgress_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, providesPlayerProvider, providesTrackRepositoryProvider, libraryMediatorProvider);
    // Scoped NowPlayingPresenter taking twelve inputs;
    // NowPlayingBookModelDataMapper_Factory.create() is passed inline because no other object here
    // needs that mapper, and it produces a new mapper on each get().
    this.nowPlayingPresenterProvider = DoubleCheck.provider(NowPlayingPresenter_Factory.create(getPlayingDownloadingBookProvider, updatePlayStateProvider, getPlayStateProvider, nowPlayingDownloadControlProvider, providesGetLoggedInUserUseCaseProvider, providesUserModelDataMapperProvider, providesGetPlayDownloadProgressUseCaseProvider, createBookmarkProvider, getCheckSyncLocationProvider, addNoteProvider, NowPlayingBookModelDataMapper_Factory.create(), getTotalBookPlayProgressProvider));
    // A factory that needs no inputs, scoped so NowPlayingActivity's toolbar presenter is one
    // object per component.
    this.nowPlayingToolbarManagerProvider = DoubleCheck.provider(NowPlayingToolbarManager_Factory.create());
    this.setLibraryFilterProvider = SetLibraryFilter_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, providesLibraryRepositoryProvider);
    this.getLibraryFilterProvider = GetLibraryFilter_Factory.create(providesThreadExecutorProvider, providesPostExecutionThreadProvider, providesLibraryRepositoryProvider);
    // Last assignment; SetLibraryFilter and GetLibraryFilter both act on the session's library
    // repository, and the presenter built from them is scoped.
    this.libraryFilterPresenterProvider = DoubleCheck.provider(LibraryFilterPresenter_Factory.create(setLibraryFilterProvider, getLibraryFilterProvider));
  }

  /**
   * Returns the stored field rather than asking activityProvider; both give the same object.
   */
  @Override
  public AppCompatActivity activity() {
    return this.activity;
  }

  /**
   * The context comes from the session, not from the activity stored here, and a null answer from
   * the session raises a NullPointerException with the message shown.
   */
  @Override
  public Context context() {
    return Preconditions.checkNotNull(sessionComponent.providesContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Scheduler threadExecutor() {
    return Preconditions.checkNotNull(sessionComponent.providesThreadExecutor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PostExecutionThread postExecutionThread() {
    return Preconditions.checkNotNull(sessionComponent.providesPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IRestApi restApi() {
    return Preconditions.checkNotNull(sessionComponent.providesRestAPI(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FileUtil fileUtil() {
    return Preconditions.checkNotNull(sessionComponent.providesFileUtil(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EventBus eventBus() {
    return Preconditions.checkNotNull(sessionComponent.providesEventBus(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the scoped DialogFactory, so this method and the MessagePresenter hand out the same
   * instance.
   */
  @Override
  public DialogFactory dialogFactory() {
    return dialogFactoryProvider.get();
  }

  @Override
  public ILibraryRepository libraryRepository() {
    return Preconditions.checkNotNull(sessionComponent.providesLibraryRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IExternalStorageState externalStorageState() {
    return Preconditions.checkNotNull(sessionComponent.providesExternalStorageState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IBookmarkRepository bookmark() {
    return Preconditions.checkNotNull(sessionComponent.providesBookmarkRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ITrackRepository trackrepository() {
    return Preconditions.checkNotNull(sessionComponent.providesTrackRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IUserRepository userRepository() {
    return Preconditions.checkNotNull(sessionComponent.providesUserRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PlayerImp play() {
    return Preconditions.checkNotNull(sessionComponent.providesPlayerImplementation(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IPlayerService playerService() {
    return Preconditions.checkNotNull(sessionComponent.providesPlayerService(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the scoped PaymentDataStore; the first call builds it together with a new
   * PaymentDataFactory and PendingOrderMapper.
   */
  @Override
  public IPaymentRepository paymentRepo() {
    return providePaymentRepoProvider.get();
  }

  @Override
  public Navigator navigator() {
    return Preconditions.checkNotNull(sessionComponent.providesNavigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DownloadStateController downloadStateController() {
    return Preconditions.checkNotNull(sessionComponent.providesDownloadStateController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Downloader downloader() {
    return Preconditions.checkNotNull(sessionComponent.providesDownloader(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LibraryBookModelDataMapper bookModelDataMapper() {
    return Preconditions.checkNotNull(sessionComponent.providesBookModelDataMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserModelDataMapper userModelDataMapper() {
    return Preconditions.checkNotNull(sessionComponent.providesUserModelDataMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IDeleteBooks DeleteBooks() {
    return Preconditions.checkNotNull(sessionComponent.providesDeleteBooks(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ISync sync() {
    return Preconditions.checkNotNull(sessionComponent.providesSync(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IActiveBook activeBook() {
    return Preconditions.checkNotNull(sessionComponent.providesActiveBook(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IPlayer player() {
    return Preconditions.checkNotNull(sessionComponent.providesPlayer(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IPlayerDao playerDao() {
    return Preconditions.checkNotNull(sessionComponent.providesPlayerDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GetPlayDownloadProgress providesGetPlayDownloadProgressUseCase() {
    return Preconditions.checkNotNull(sessionComponent.providesGetPlayDownloadProgressUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same scoped object that injectNowPlayingActivity places into NowPlayingActivity.
   */
  @Override
  public FirebaseAnalytics analytics() {
    return analyticsProvider.get();
  }

  /**
   * Scoped, so every call returns the same CategoryBookDataRepository built from the session's
   * REST API.
   */
  @Override
  public ICategoryBookRepository categoryBookRepository() {
    return providesCategoryBookRepositoryProvider.get();
  }

  @Override
  public IMessageEventRepository messageEventRepository() {
    return Preconditions.checkNotNull(sessionComponent.providesMessageEventRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Scoped PaymentProcessor bound to the activity of this component.
   */
  @Override
  public IPaymentService paymentService() {
    return paymentServiceProvider.get();
  }

  @Override
  public ISyncRepository syncRepository() {
    return Preconditions.checkNotNull(sessionComponent.providesSyncRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IWishListRepository wishlistRepo() {
    return Preconditions.checkNotNull(sessionComponent.providesWishlistRepo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EventBus UiEventBus() {
    return Preconditions.checkNotNull(sessionComponent.providesUiEventBus(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the session's map as given, with only a null check in between.
   */
  @Override
  public HashMap<String, String> providesAppStrings() {
    return Preconditions.checkNotNull(sessionComponent.providesAppStrings(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each inject overload forwards to a private method that sets the members of one activity type
   * and returns the same instance it was given.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(NowPlayingActivity nowPlayingActivity) {
    injectNowPlayingActivity(nowPlayingActivity);
  }

  @Override
  public void inject(BookLongDescriptionActivity bookLongDescriptionActivity) {
    injectBookLongDescriptionActivity(bookLongDescriptionActivity);
  }

  @Override
  public void inject(TrackListBookmarkActivity activity) {
    injectTrackListBookmarkActivity(activity);
  }

  @Override
  public void inject(LibraryFilterActivity activity) {
    injectLibraryFilterActivity(activity);
  }

  /**
   * Base class members are set first, then MainActivity's own; a second call on the same component
   * reuses the scoped presenters but builds a new play bar, so calling it twice yields one shared
   * MessagePresenter, one shared BottomNavPresenter and two distinct PersistentPlayBarView
   * objects.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    // Sets the navigator declared on BaseActivity; every inject method starts with this step.
    BaseActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(sessionComponent.providesNavigator(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectMessagePresenter(instance, messagePresenterProvider.get());
    // MainActivity also receives a navigator through its own injector, again from the session, so
    // both the base and the subclass members are set.
    MainActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(sessionComponent.providesNavigator(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectBottomNavPresenter(instance, bottomNavPresenterProvider.get());
    // Built by direct construction rather than from a provider, so no scoping applies and the bar
    // always comes with a fresh presenter and use cases.
    MainActivity_MembersInjector.injectPersistentPlayBar(instance, getPersistentPlayBarView());
    return instance;
  }

  /**
   * NowPlayingActivity receives two Provider objects and four resolved instances, so the two
   * dialogs are built only when the activity calls get() on their providers.
   */
  private NowPlayingActivity injectNowPlayingActivity(NowPlayingActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(sessionComponent.providesNavigator(), "Cannot return null from a non-@Nullable component method"));
    // Passing the provider defers building the SleepTimerDialog; because it is scoped, every get()
    // the activity makes returns the same dialog.
    NowPlayingActivity_MembersInjector.injectSleepTimerDialogProvider(instance, sleepTimerDialogProvider);
    // Also deferred, but unscoped: each get() the activity makes builds a separate PlaySpeedDialog
    // with its own presenter.
    NowPlayingActivity_MembersInjector.injectPlaySpeedDialogProvider(instance, playSpeedDialogProvider);
    // Scoped, so the presenter, and the use cases it was built with, survive repeated injection
    // through one component.
    NowPlayingActivity_MembersInjector.injectPresenter(instance, nowPlayingPresenterProvider.get());
    NowPlayingActivity_MembersInjector.injectToolbarPresenter(instance, nowPlayingToolbarManagerProvider.get());
    NowPlayingActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    NowPlayingActivity_MembersInjector.injectMessagePresenter(instance, messagePresenterProvider.get());
    NowPlayingActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(sessionComponent.providesNavigator(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the navigator, through the base and subclass injectors, and the shared scoped
   * MessagePresenter.
   */
  private BookLongDescriptionActivity injectBookLongDescriptionActivity(
      BookLongDescriptionActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(sessionComponent.providesNavigator(), "Cannot return null from a non-@Nullable component method"));
    BookLongDescriptionActivity_MembersInjector.injectMessagePresenter(instance, messagePresenterProvider.get());
    BookLongDescriptionActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(sessionComponent.providesNavigator(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same shape as the book description injection: navigator twice and the shared MessagePresenter.
   */
  private TrackListBookmarkActivity injectTrackListBookmarkActivity(
      TrackListBookmarkActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(sessionComponent.providesNavigator(), "Cannot return null from a non-@Nullable component method"));
    TrackListBookmarkActivity_MembersInjector.injectMessagePresenter(instance, messagePresenterProvider.get());
    TrackListBookmarkActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(sessionComponent.providesNavigator(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * LibraryFilterActivity gets the navigator, a toolbar manager and the scoped
   * LibraryFilterPresenter.
   */
  private LibraryFilterActivity injectLibraryFilterActivity(LibraryFilterActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(sessionComponent.providesNavigator(), "Cannot return null from a non-@Nullable component method"));
    // newInstance builds a new ToolbarManager directly, so each injection gets its own manager,
    // unlike the scoped toolbar manager given to NowPlayingActivity.
    LibraryFilterActivity_MembersInjector.injectToolbarManager(instance, ToolbarManager_Factory.newInstance());
    LibraryFilterActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(sessionComponent.providesNavigator(), "Cannot return null from a non-@Nullable component method"));
    // Scoped presenter, built on first injection with its set and get filter use cases.
    LibraryFilterActivity_MembersInjector.injectLibraryFilterPresenter(instance, libraryFilterPresenterProvider.get());
    return instance;
  }

  /**
   * The only path to a component instance; it holds no state, so one Factory could create any
   * number of independent components.
   */
  private static final class Factory implements ActivityComponent.Factory {
    @Override
    public ActivityComponent create(SessionComponent sessionComponent,
        AppCompatActivity activityParam) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so a missing
      // session or activity fails here rather than later inside initialize or an inject method.
      Preconditions.checkNotNull(sessionComponent);
      Preconditions.checkNotNull(activityParam);
      return new DaggerActivityComponent(sessionComponent, activityParam);
    }
  }

  /**
   * Adapts a SessionComponent method to the Provider interface so factories can receive it; like
   * every adapter below, it holds only the session and asks it again on each get().
   */
  private static class NavigatorProvider implements Provider<Navigator> {
    private final SessionComponent sessionComponent;

    NavigatorProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public Navigator get() {
      // A null from the session raises a NullPointerException carrying the message shown, instead
      // of letting null reach the dialog that needs the navigator.
      return Preconditions.checkNotNull(sessionComponent.providesNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the REST API to PaymentDataFactory and CategoryBookDataRepository.
   */
  private static class RestApiProvider implements Provider<IRestApi> {
    private final SessionComponent sessionComponent;

    RestApiProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public IRestApi get() {
      return Preconditions.checkNotNull(sessionComponent.providesRestAPI(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the session user to both PendingOrderMapper and PaymentDataStore; each get() asks the
   * session anew.
   */
  private static class UserProvider implements Provider<User> {
    private final SessionComponent sessionComponent;

    UserProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public User get() {
      return Preconditions.checkNotNull(sessionComponent.providesUser(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The RxJava Scheduler every use case factory here takes as its first argument.
   */
  private static class ThreadExecutorProvider implements Provider<Scheduler> {
    private final SessionComponent sessionComponent;

    ThreadExecutorProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(sessionComponent.providesThreadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Paired with the scheduler above as the second argument of each use case factory.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final SessionComponent sessionComponent;

    PostExecutionThreadProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(sessionComponent.providesPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the mediator, the download controller, the playing book use case and both library
   * filter use cases.
   */
  private static class LibraryRepositoryProvider implements Provider<ILibraryRepository> {
    private final SessionComponent sessionComponent;

    LibraryRepositoryProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public ILibraryRepository get() {
      return Preconditions.checkNotNull(sessionComponent.providesLibraryRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * General event bus for mediator, download strategy, messages, play state and bookmark creation;
   * the UI event bus has its own adapter further down.
   */
  private static class EventBusProvider implements Provider<EventBus> {
    private final SessionComponent sessionComponent;

    EventBusProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public EventBus get() {
      return Preconditions.checkNotNull(sessionComponent.providesEventBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared input to the mediator, the download controller, MessageFactory and GetPlayState.
   */
  private static class DownloadStateControllerProvider implements Provider<DownloadStateController> {
    private final SessionComponent sessionComponent;

    DownloadStateControllerProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public DownloadStateController get() {
      return Preconditions.checkNotNull(sessionComponent.providesDownloadStateController(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies IPlayer; PlayerImp is reached through a separate session method and adapter.
   */
  private static class PlayerProvider implements Provider<IPlayer> {
    private final SessionComponent sessionComponent;

    PlayerProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public IPlayer get() {
      return Preconditions.checkNotNull(sessionComponent.providesPlayer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both DownloadBookStateStrategy and DownloadController.
   */
  private static class ActiveBookProvider implements Provider<IActiveBook> {
    private final SessionComponent sessionComponent;

    ActiveBookProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public IActiveBook get() {
      return Preconditions.checkNotNull(sessionComponent.providesActiveBook(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds PlayerImp to MessageFactory, the play state use cases and CreateBookmark.
   */
  private static class PlayerImplementationProvider implements Provider<PlayerImp> {
    private final SessionComponent sessionComponent;

    PlayerImplementationProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public PlayerImp get() {
      return Preconditions.checkNotNull(sessionComponent.providesPlayerImplementation(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by MessageFactory among the providers wired in initialize.
   */
  private static class SyncRepositoryProvider implements Provider<ISyncRepository> {
    private final SessionComponent sessionComponent;

    SyncRepositoryProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public ISyncRepository get() {
      return Preconditions.checkNotNull(sessionComponent.providesSyncRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by MessageFactory, the demo account check and the playing book use case.
   */
  private static class UserRepositoryProvider implements Provider<IUserRepository> {
    private final SessionComponent sessionComponent;

    UserRepositoryProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public IUserRepository get() {
      return Preconditions.checkNotNull(sessionComponent.providesUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reaches MessageFactory; outside callers use messageEventRepository() instead.
   */
  private static class MessageEventRepositoryProvider implements Provider<IMessageEventRepository> {
    private final SessionComponent sessionComponent;

    MessageEventRepositoryProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public IMessageEventRepository get() {
      return Preconditions.checkNotNull(sessionComponent.providesMessageEventRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the app strings map to MessageFactory.
   */
  private static class AppStringsProvider implements Provider<HashMap<String, String>> {
    private final SessionComponent sessionComponent;

    AppStringsProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public HashMap<String, String> get() {
      return Preconditions.checkNotNull(sessionComponent.providesAppStrings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by BottomNavPresenter, through its factory.
   */
  private static class UiEventBusProvider implements Provider<EventBus> {
    private final SessionComponent sessionComponent;

    UiEventBusProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public EventBus get() {
      return Preconditions.checkNotNull(sessionComponent.providesUiEventBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both sleep timer use cases read from this provider, so they work on whatever timer the session
   * returns.
   */
  private static class SleepTimerProvider implements Provider<SleepTimer> {
    private final SessionComponent sessionComponent;

    SleepTimerProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public SleepTimer get() {
      return Preconditions.checkNotNull(sessionComponent.providesSleepTimer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The first four of these adapters feed only NowPlayingPresenter: logged-in user, user mapper
   * and play-download progress here and below.
   */
  private static class GetLoggedInUserUseCaseProvider implements Provider<GetLoggedInUser> {
    private final SessionComponent sessionComponent;

    GetLoggedInUserUseCaseProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public GetLoggedInUser get() {
      return Preconditions.checkNotNull(sessionComponent.providesGetLoggedInUserUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to NowPlayingPresenter alongside the logged-in user use case.
   */
  private static class UserModelDataMapperProvider implements Provider<UserModelDataMapper> {
    private final SessionComponent sessionComponent;

    UserModelDataMapperProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public UserModelDataMapper get() {
      return Preconditions.checkNotNull(sessionComponent.providesUserModelDataMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Goes to NowPlayingPresenter; the persistent play bar gets the same use case directly from the
   * session.
   */
  private static class GetPlayDownloadProgressUseCaseProvider implements Provider<GetPlayDownloadProgress> {
    private final SessionComponent sessionComponent;

    GetPlayDownloadProgressUseCaseProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public GetPlayDownloadProgress get() {
      return Preconditions.checkNotNull(sessionComponent.providesGetPlayDownloadProgressUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by CreateBookmark and AddNote.
   */
  private static class BookmarkRepositoryProvider implements Provider<IBookmarkRepository> {
    private final SessionComponent sessionComponent;

    BookmarkRepositoryProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public IBookmarkRepository get() {
      return Preconditions.checkNotNull(sessionComponent.providesBookmarkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed by GetCheckSyncLocation.
   */
  private static class SyncProvider implements Provider<ISync> {
    private final SessionComponent sessionComponent;

    SyncProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public ISync get() {
      return Preconditions.checkNotNull(sessionComponent.providesSync(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed by GetTotalBookPlayProgress, the last use case passed to NowPlayingPresenter.
   */
  private static class TrackRepositoryProvider implements Provider<ITrackRepository> {
    private final SessionComponent sessionComponent;

    TrackRepositoryProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public ITrackRepository get() {
      return Preconditions.checkNotNull(sessionComponent.providesTrackRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
