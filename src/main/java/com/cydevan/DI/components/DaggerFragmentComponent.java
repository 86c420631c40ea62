/*
 * Builds a fragment-level object graph on top of a parent ActivityComponent and fills the fields
 * of sixteen fragment types through their inject overloads. The constructor keeps the parent and
 * then runs initialize and initialize2, which chain Provider fields together: small adapter
 * classes fetch shared services such as schedulers, repositories and the event bus from the
 * parent, use-case factories wrap those adapters, and presenters sit on top inside DoubleCheck so
 * each is built once per component. Each inject method then reads presenters from those providers,
 * asks the parent directly for navigator, dialog factory and analytics, and creates most toolbar
 * managers fresh for every call.
 */
package com.cydevan.DI.components;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.bookmark.DeleteBookmarks;
import com.cydevan.domain.interactor.bookmark.DeleteBookmarks_Factory;
import com.cydevan.domain.interactor.bookmark.EditBookmarkNote;
import com.cydevan.domain.interactor.bookmark.EditBookmarkNote_Factory;
import com.cydevan.domain.interactor.bookmark.GetBookmarks;
import com.cydevan.domain.interactor.bookmark.GetBookmarks_Factory;
import com.cydevan.domain.interactor.download.DownloadControl;
import com.cydevan.domain.interactor.download.DownloadControl_Factory;
import com.cydevan.domain.interactor.download.DownloadController;
import com.cydevan.domain.interactor.download.DownloadController_Factory;
import com.cydevan.domain.interactor.download.book.states.DownloadBookStateStrategy;
import com.cydevan.domain.interactor.download.book.states.DownloadBookStateStrategy_Factory;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.library.GetLibrary;
import com.cydevan.domain.interactor.library.GetLibraryFilter;
import com.cydevan.domain.interactor.library.GetLibraryFilter_Factory;
import com.cydevan.domain.interactor.library.GetLibrarySort;
import com.cydevan.domain.interactor.library.GetLibrarySort_Factory;
import com.cydevan.domain.interactor.library.GetLibrary_Factory;
import com.cydevan.domain.interactor.library.LibraryBookClick;
import com.cydevan.domain.interactor.library.LibraryBookClick_Factory;
import com.cydevan.domain.interactor.library.PlayNowClick;
import com.cydevan.domain.interactor.library.PlayNowClick_Factory;
import com.cydevan.domain.interactor.library.RefreshLibrary;
import com.cydevan.domain.interactor.library.RefreshLibrary_Factory;
import com.cydevan.domain.interactor.library.SearchLibrary;
import com.cydevan.domain.interactor.library.SearchLibrary_Factory;
import com.cydevan.domain.interactor.library.SetLibrarySort;
import com.cydevan.domain.interactor.library.SetLibrarySort_Factory;
import com.cydevan.domain.interactor.library.book.DeleteBooks;
import com.cydevan.domain.interactor.library.book.DeleteBooks_Factory;
import com.cydevan.domain.interactor.library.book.GetAuthorBio;
import com.cydevan.domain.interactor.library.book.GetAuthorBio_Factory;
import com.cydevan.domain.interactor.library.book.GetTotalBookPlayProgress;
import com.cydevan.domain.interactor.library.book.GetTotalBookPlayProgress_Factory;
import com.cydevan.domain.interactor.library.book.GetUserReview;
import com.cydevan.domain.interactor.library.book.GetUserReview_Factory;
import com.cydevan.domain.interactor.library.book.GetUserReviews;
import com.cydevan.domain.interactor.library.book.GetUserReviews_Factory;
import com.cydevan.domain.interactor.library.book.ReviewBook;
import com.cydevan.domain.interactor.library.book.ReviewBook_Factory;
import com.cydevan.domain.interactor.library.book.SetBookFinishedState;
import com.cydevan.domain.interactor.library.book.SetBookFinishedState_Factory;
import com.cydevan.domain.interactor.library.core.LibraryMediator;
import com.cydevan.domain.interactor.library.core.LibraryMediator_Factory;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.interactor.library.core.interfaces.IDeleteBooks;
import com.cydevan.domain.interactor.library.core.interfaces.ISync;
import com.cydevan.domain.interactor.messaging.core.MessageFactory;
import com.cydevan.domain.interactor.messaging.core.MessageFactory_Factory;
import com.cydevan.domain.interactor.player.GetSamplePlayState;
import com.cydevan.domain.interactor.player.GetSamplePlayState_Factory;
import com.cydevan.domain.interactor.player.PlayBookmark;
import com.cydevan.domain.interactor.player.PlayBookmark_Factory;
import com.cydevan.domain.interactor.player.SamplePlayerControls;
import com.cydevan.domain.interactor.player.SamplePlayerControls_Factory;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.interactor.player.sample.EventHandlerStrategy;
import com.cydevan.domain.interactor.player.sample.EventHandlerStrategy_Factory;
import com.cydevan.domain.interactor.player.sample.SamplePlayer;
import com.cydevan.domain.interactor.player.sample.SamplePlayer_Factory;
import com.cydevan.domain.interactor.store.BuyBook;
import com.cydevan.domain.interactor.store.BuyBook_Factory;
import com.cydevan.domain.interactor.store.CheckIncompleteTransactions;
import com.cydevan.domain.interactor.store.CheckIncompleteTransactions_Factory;
import com.cydevan.domain.interactor.store.GetCategories;
import com.cydevan.domain.interactor.store.GetCategories_Factory;
import com.cydevan.domain.interactor.store.GetLongDescription;
import com.cydevan.domain.interactor.store.GetLongDescription_Factory;
import com.cydevan.domain.interactor.store.GetPagedCategoryBooks;
import com.cydevan.domain.interactor.store.GetPagedCategoryBooks_Factory;
import com.cydevan.domain.interactor.store.SearchStore;
import com.cydevan.domain.interactor.store.SearchStore_Factory;
import com.cydevan.domain.interactor.store.Transaction;
import com.cydevan.domain.interactor.store.Transaction_Factory;
import com.cydevan.domain.interactor.store.transaction.AndroidPayHandler;
import com.cydevan.domain.interactor.store.transaction.AndroidPayHandler_Factory;
import com.cydevan.domain.interactor.store.transaction.CreditsPayHandler;
import com.cydevan.domain.interactor.store.transaction.CreditsPayHandler_Factory;
import com.cydevan.domain.interactor.store.transaction.PaymentErrorHandler;
import com.cydevan.domain.interactor.store.transaction.PaymentErrorHandler_Factory;
import com.cydevan.domain.interactor.store.transaction.RedeemBookHandler;
import com.cydevan.domain.interactor.store.transaction.RedeemBookHandler_Factory;
import com.cydevan.domain.interactor.track.DeleteAudioTracks;
import com.cydevan.domain.interactor.track.DeleteAudioTracks_Factory;
import com.cydevan.domain.interactor.track.GetPlayDownloadProgress;
import com.cydevan.domain.interactor.track.GetTrackList;
import com.cydevan.domain.interactor.track.GetTrackList_Factory;
import com.cydevan.domain.interactor.track.TrackClick;
import com.cydevan.domain.interactor.track.TrackClick_Factory;
import com.cydevan.domain.interactor.user.CreateAccount;
import com.cydevan.domain.interactor.user.CreateAccount_Factory;
import com.cydevan.domain.interactor.user.GetLoggedInUser;
import com.cydevan.domain.interactor.user.GetLoggedInUser_Factory;
import com.cydevan.domain.interactor.user.GetUserDetails;
import com.cydevan.domain.interactor.user.GetUserDetails_Factory;
import com.cydevan.domain.interactor.user.SaveUserPreferences;
import com.cydevan.domain.interactor.user.SaveUserPreferences_Factory;
import com.cydevan.domain.interactor.user.UserLogOut;
import com.cydevan.domain.interactor.user.UserLogOut_Factory;
import com.cydevan.domain.interactor.user.UserLogin;
import com.cydevan.domain.interactor.user.UserLogin_Factory;
import com.cydevan.domain.interactor.user.UserMediator;
import com.cydevan.domain.interactor.user.UserMediator_Factory;
import com.cydevan.domain.interactor.user.UserRestPassword;
import com.cydevan.domain.interactor.user.UserRestPassword_Factory;
import com.cydevan.domain.interactor.wishlist.AddRemoveItemFromWishList;
import com.cydevan.domain.interactor.wishlist.AddRemoveItemFromWishList_Factory;
import com.cydevan.domain.interactor.wishlist.GetWishList;
import com.cydevan.domain.interactor.wishlist.GetWishList_Factory;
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
import com.cydevan.presentation.mapper.BookmarkModelDataMapper;
import com.cydevan.presentation.mapper.BookmarkModelDataMapper_Factory;
import com.cydevan.presentation.mapper.CategoryBookDataMapper_Factory;
import com.cydevan.presentation.mapper.LibraryBookModelDataMapper;
import com.cydevan.presentation.mapper.LongDescriptionModelDataMapper_Factory;
import com.cydevan.presentation.mapper.TrackModelDataMapper;
import com.cydevan.presentation.mapper.TrackModelDataMapper_Factory;
import com.cydevan.presentation.mapper.UserModelDataMapper;
import com.cydevan.presentation.presenter.account.AccountSummeryPresenter;
import com.cydevan.presentation.presenter.account.AccountSummeryPresenter_Factory;
import com.cydevan.presentation.presenter.account.CreateAccountPresenter;
import com.cydevan.presentation.presenter.account.CreateAccountPresenter_Factory;
import com.cydevan.presentation.presenter.account.ResetPasswordPresenter;
import com.cydevan.presentation.presenter.account.ResetPasswordPresenter_Factory;
import com.cydevan.presentation.presenter.account.SignInPresenter;
import com.cydevan.presentation.presenter.account.SignInPresenter_Factory;
import com.cydevan.presentation.presenter.dialog.SortDialogPresenter;
import com.cydevan.presentation.presenter.dialog.SortDialogPresenter_Factory;
import com.cydevan.presentation.presenter.library.LibraryBookPresenter;
import com.cydevan.presentation.presenter.library.LibraryBookPresenter_Factory;
import com.cydevan.presentation.presenter.library.LibraryPresenter;
import com.cydevan.presentation.presenter.library.LibraryPresenter_Factory;
import com.cydevan.presentation.presenter.library.LibraryRootPresenter;
import com.cydevan.presentation.presenter.library.LibraryRootPresenter_Factory;
import com.cydevan.presentation.presenter.library.LongDescriptionPresenter;
import com.cydevan.presentation.presenter.library.LongDescriptionPresenter_Factory;
import com.cydevan.presentation.presenter.library.ReviewBookPresenter;
import com.cydevan.presentation.presenter.library.ReviewBookPresenter_Factory;
import com.cydevan.presentation.presenter.main.CategoryActivityPresenter;
import com.cydevan.presentation.presenter.main.CategoryActivityPresenter_Factory;
import com.cydevan.presentation.presenter.main.CategoryPresenter;
import com.cydevan.presentation.presenter.main.CategoryPresenter_Factory;
import com.cydevan.presentation.presenter.main.PreferencesPresenter;
import com.cydevan.presentation.presenter.main.PreferencesPresenter_Factory;
import com.cydevan.presentation.presenter.main.SearchPresenter;
import com.cydevan.presentation.presenter.main.SearchPresenter_Factory;
import com.cydevan.presentation.presenter.main.WishListPresenter;
import com.cydevan.presentation.presenter.main.WishListPresenter_Factory;
import com.cydevan.presentation.presenter.nowplaying.BookmarkPresenter;
import com.cydevan.presentation.presenter.nowplaying.BookmarkPresenter_Factory;
import com.cydevan.presentation.presenter.nowplaying.TrackListPresenter;
import com.cydevan.presentation.presenter.nowplaying.TrackListPresenter_Factory;
import com.cydevan.presentation.presenter.toolbar.BookmarkCabPresenter;
import com.cydevan.presentation.presenter.toolbar.BookmarkCabPresenter_Factory;
import com.cydevan.presentation.presenter.toolbar.LibraryCabPresenter;
import com.cydevan.presentation.presenter.toolbar.LibraryCabPresenter_Factory;
import com.cydevan.presentation.presenter.toolbar.LibraryToolbarPresenter;
import com.cydevan.presentation.presenter.toolbar.LibraryToolbarPresenter_Factory;
import com.cydevan.presentation.presenter.toolbar.TrackListCabPresenter;
import com.cydevan.presentation.presenter.toolbar.TrackListCabPresenter_Factory;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.cydevan.presentation.view.dialog.SortDialog;
import com.cydevan.presentation.view.dialog.SortDialog_Factory;
import com.cydevan.presentation.view.fragment.BrowsFragment;
import com.cydevan.presentation.view.fragment.BrowsFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.CategoryFragment;
import com.cydevan.presentation.view.fragment.CategoryFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.PreferencesFragment;
import com.cydevan.presentation.view.fragment.PreferencesFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.SearchFragment;
import com.cydevan.presentation.view.fragment.SearchFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.WishListFragment;
import com.cydevan.presentation.view.fragment.WishListFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.account.AccountSummeryFragment;
import com.cydevan.presentation.view.fragment.account.AccountSummeryFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.account.CreateAccountFragment;
import com.cydevan.presentation.view.fragment.account.CreateAccountFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.account.LoginFragment;
import com.cydevan.presentation.view.fragment.account.LoginFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.account.ResetPasswordFragment;
import com.cydevan.presentation.view.fragment.account.ResetPasswordFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.account.SignInFormFragment;
import com.cydevan.presentation.view.fragment.account.SignInFormFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.library.BookLongDescriptionFragment;
import com.cydevan.presentation.view.fragment.library.BookLongDescriptionFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.library.LibraryFragment;
import com.cydevan.presentation.view.fragment.library.LibraryFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.library.LibraryRootFragment;
import com.cydevan.presentation.view.fragment.library.LibraryRootFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.library.ReviewBookFragment;
import com.cydevan.presentation.view.fragment.library.ReviewBookFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.nowplaying.BookmarkFragment;
import com.cydevan.presentation.view.fragment.nowplaying.BookmarkFragment_MembersInjector;
import com.cydevan.presentation.view.fragment.nowplaying.TrackListFragment;
import com.cydevan.presentation.view.fragment.nowplaying.TrackListFragment_MembersInjector;
import com.cydevan.presentation.view.toolbar.AccountToolbarManager;
import com.cydevan.presentation.view.toolbar.BrowseToolbarManager;
import com.cydevan.presentation.view.toolbar.LibraryToolBarManager;
import com.cydevan.presentation.view.toolbar.LibraryToolBarManager_Factory;
import com.cydevan.presentation.view.toolbar.LongDescriptionToolbarManager;
import com.cydevan.presentation.view.toolbar.PreferencesToolbarManager;
import com.cydevan.presentation.view.toolbar.SearchToolbarManager;
import com.cydevan.presentation.view.toolbar.SearchToolbarManager_Factory;
import com.cydevan.presentation.view.toolbar.SignInFormToolbarManager;
import com.cydevan.presentation.view.toolbar.ToolbarManager_Factory;
import com.cydevan.presentation.view.toolbar.TrackListBookmarkToolbarManager;
import com.cydevan.presentation.view.toolbar.WishListToolbarManager;
import com.cydevan.utils.StringUtils_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * Holds one Provider per dependency so fragment injection can reuse presenters across calls;
 * unscoped providers build a new object on every get(), while those wrapped in DoubleCheck hand
 * back the same object for the life of this component.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Parent-supplied IDeleteBooks, which is not the same as the DeleteBooks use case in
   * deleteBooksProvider below; the two fields differ only in the case of the first letter, so
   * check which one a factory needs before renaming or reusing either.
   */
  private Provider<IDeleteBooks> DeleteBooksProvider;

  private Provider<AccountSummeryPresenter> accountSummeryPresenterProvider;

  /**
   * Parent-supplied active-book source shared by the download strategy, download controller,
   * book-click and play-now use cases, so all of them read the same object the parent returns.
   */
  private Provider<IActiveBook> activeBookProvider;

  /**
   * Supplies the host AppCompatActivity from the parent; only the SortDialog factory consumes it
   * here.
   */
  private Provider<AppCompatActivity> activityProvider;

  private Provider<AddRemoveItemFromWishList> addRemoveItemFromWishListProvider;

  private Provider<AndroidPayHandler> androidPayHandlerProvider;

  /**
   * The library book mapper comes from the parent rather than from a local factory, so
   * LibraryPresenter uses whatever instance the parent component hands out.
   */
  private Provider<LibraryBookModelDataMapper> bookModelDataMapperProvider;

  private Provider<BookmarkCabPresenter> bookmarkCabPresenterProvider;

  private Provider<BookmarkModelDataMapper> bookmarkModelDataMapperProvider;

  private Provider<BookmarkPresenter> bookmarkPresenterProvider;

  /**
   * Bookmark repository from the parent, shared by the get, play, delete and edit bookmark use
   * cases.
   */
  private Provider<IBookmarkRepository> bookmarkProvider;

  private Provider<BuyBook> buyBookProvider;

  private Provider<CategoryActivityPresenter> categoryActivityPresenterProvider;

  private Provider<ICategoryBookRepository> categoryBookRepositoryProvider;

  private Provider<CategoryPresenter> categoryPresenterProvider;

  private Provider<CheckIncompleteTransactions> checkIncompleteTransactionsProvider;

  private Provider<CreateAccountPresenter> createAccountPresenterProvider;

  private Provider<CreateAccount> createAccountProvider;

  private Provider<CreditsPayHandler> creditsPayHandlerProvider;

  private Provider<DeleteAudioTracks> deleteAudioTracksProvider;

  private Provider<DeleteBookmarks> deleteBookmarksProvider;

  private Provider<DeleteBooks> deleteBooksProvider;

  /**
   * Parent dialog factory used when building presenters; the inject methods skip this provider and
   * call activityComponent.dialogFactory() directly, with the same null check.
   */
  private Provider<DialogFactory> dialogFactoryProvider;

  private Provider<DownloadBookStateStrategy> downloadBookStateStrategyProvider;

  private Provider<DownloadControl> downloadControlProvider;

  private Provider<DownloadController> downloadControllerProvider;

  /**
   * Download state controller from the parent, reused by the download controller, library mediator
   * and message factory.
   */
  private Provider<DownloadStateController> downloadStateControllerProvider;

  private Provider<EditBookmarkNote> editBookmarkNoteProvider;

  /**
   * Event bus from the parent; almost every use case and handler built here takes it, so events
   * posted by one are seen by subscribers wired through the same parent.
   */
  private Provider<EventBus> eventBusProvider;

  private Provider<EventHandlerStrategy> eventHandlerStrategyProvider;

  private Provider<IExternalStorageState> externalStorageStateProvider;

  private Provider<GetAuthorBio> getAuthorBioProvider;

  private Provider<GetBookmarks> getBookmarksProvider;

  private Provider<GetCategories> getCategoriesProvider;

  private Provider<GetLibraryFilter> getLibraryFilterProvider;

  private Provider<GetLibrary> getLibraryProvider;

  private Provider<GetLibrarySort> getLibrarySortProvider;

  private Provider<GetLoggedInUser> getLoggedInUserProvider;

  private Provider<GetLongDescription> getLongDescriptionProvider;

  private Provider<GetPagedCategoryBooks> getPagedCategoryBooksProvider;

  private Provider<GetSamplePlayState> getSamplePlayStateProvider;

  private Provider<GetTotalBookPlayProgress> getTotalBookPlayProgressProvider;

  private Provider<GetTrackList> getTrackListProvider;

  private Provider<GetUserDetails> getUserDetailsProvider;

  private Provider<GetUserReview> getUserReviewProvider;

  private Provider<GetUserReviews> getUserReviewsProvider;

  private Provider<GetWishList> getWishListProvider;

  private Provider<LibraryBookClick> libraryBookClickProvider;

  private Provider<LibraryBookPresenter> libraryBookPresenterProvider;

  private Provider<LibraryCabPresenter> libraryCabPresenterProvider;

  private Provider<LibraryMediator> libraryMediatorProvider;

  private Provider<LibraryPresenter> libraryPresenterProvider;

  private Provider<ILibraryRepository> libraryRepositoryProvider;

  private Provider<LibraryRootPresenter> libraryRootPresenterProvider;

  private Provider<LibraryToolBarManager> libraryToolBarManagerProvider;

  private Provider<LibraryToolbarPresenter> libraryToolbarPresenterProvider;

  private Provider<LongDescriptionPresenter> longDescriptionPresenterProvider;

  private Provider<IMessageEventRepository> messageEventRepositoryProvider;

  private Provider<MessageFactory> messageFactoryProvider;

  private Provider<PaymentErrorHandler> paymentErrorHandlerProvider;

  private Provider<IPaymentRepository> paymentRepoProvider;

  private Provider<IPaymentService> paymentServiceProvider;

  private Provider<PlayBookmark> playBookmarkProvider;

  private Provider<PlayNowClick> playNowClickProvider;

  /**
   * PlayerImp obtained through the parent's play() method; it is a separate accessor from
   * playerProvider and is used by PlayBookmark and MessageFactory.
   */
  private Provider<PlayerImp> playProvider;

  /**
   * IPlayer obtained through the parent's player() method, used by TrackClick, LibraryMediator and
   * GetTotalBookPlayProgress; do not swap it with playProvider, which has a different type and
   * accessor.
   */
  private Provider<IPlayer> playerProvider;

  private Provider<IPlayerService> playerServiceProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<PreferencesPresenter> preferencesPresenterProvider;

  /**
   * String map from the parent, passed into MessageFactory as the map instance the parent returns.
   */
  private Provider<HashMap<String, String>> providesAppStringsProvider;

  /**
   * Play/download progress use case taken ready-made from the parent instead of being built from a
   * factory in this class.
   */
  private Provider<GetPlayDownloadProgress> providesGetPlayDownloadProgressUseCaseProvider;

  private Provider<RedeemBookHandler> redeemBookHandlerProvider;

  private Provider<RefreshLibrary> refreshLibraryProvider;

  private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;

  private Provider<ReviewBookPresenter> reviewBookPresenterProvider;

  private Provider<ReviewBook> reviewBookProvider;

  private Provider<SamplePlayerControls> samplePlayerControlsProvider;

  private Provider<SamplePlayer> samplePlayerProvider;

  private Provider<SaveUserPreferences> saveUserPreferencesProvider;

  private Provider<SearchLibrary> searchLibraryProvider;

  private Provider<SearchPresenter> searchPresenterProvider;

  private Provider<SearchStore> searchStoreProvider;

  private Provider<SearchToolbarManager> searchToolbarManagerProvider;

  private Provider<SetBookFinishedState> setBookFinishedStateProvider;

  private Provider<SetLibrarySort> setLibrarySortProvider;

  private Provider<SignInPresenter> signInPresenterProvider;

  private Provider<SortDialogPresenter> sortDialogPresenterProvider;

  /**
   * Kept as a provider so LibraryFragment can receive the provider itself and build a new
   * SortDialog, each with a new unscoped SortDialogPresenter, whenever it calls get().
   */
  private Provider<SortDialog> sortDialogProvider;

  private Provider<ISync> syncProvider;

  private Provider<ISyncRepository> syncRepositoryProvider;

  /**
   * Background Scheduler from the parent; nearly every use case receives it as its first argument,
   * paired with postExecutionThreadProvider.
   */
  private Provider<Scheduler> threadExecutorProvider;

  private Provider<TrackClick> trackClickProvider;

  private Provider<TrackListCabPresenter> trackListCabPresenterProvider;

  private Provider<TrackListPresenter> trackListPresenterProvider;

  private Provider<TrackModelDataMapper> trackModelDataMapperProvider;

  private Provider<ITrackRepository> trackrepositoryProvider;

  private Provider<Transaction> transactionProvider;

  private Provider<UserLogOut> userLogOutProvider;

  private Provider<UserLogin> userLoginProvider;

  private Provider<UserMediator> userMediatorProvider;

  private Provider<UserModelDataMapper> userModelDataMapperProvider;

  private Provider<IUserRepository> userRepositoryProvider;

  private Provider<UserRestPassword> userRestPasswordProvider;

  private Provider<WishListPresenter> wishListPresenterProvider;

  private Provider<IWishListRepository> wishlistRepoProvider;

  /**
   * Parent component kept for the inject methods, which call navigator(), dialogFactory() and
   * analytics() on it at injection time rather than caching the results.
   */
  private final ActivityComponent activityComponent;

  /**
   * Private so instances come only through Factory.create, which rejects a null parent before this
   * constructor runs.
   */
  private DaggerFragmentComponent(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
    // Must run before initialize2, because the second stage reads provider fields such as
    // userLogOutProvider and the scheduler providers that this first stage assigns.
    initialize(activityComponent);
    initialize2(activityComponent);
  }

  /**
   * Entry point for building the component; callers pass the parent to create() on the returned
   * factory.
   */
  public static FragmentComponent.Factory factory() {
    return new DaggerFragmentComponent.Factory();
  }

  /**
   * Assigns provider fields in dependency order: each factory's create call captures the current
   * value of the fields it is given, so moving an assignment below its first use would hand null
   * into that factory. Parent adapters come first, then use cases, then presenters wrapped in
   * DoubleCheck.
   */
  private void initialize(ActivityComponent component) {
    // Adapter providers like this one only hold the parent and forward each get() to it, so any
    // caching of the scheduler is done by the parent, not here.
    this.threadExecutorProvider =
        new com_cydevan_DI_components_ActivityComponent_threadExecutor(component);

    this.postExecutionThreadProvider =
        new com_cydevan_DI_components_ActivityComponent_postExecutionThread(component);

    this.externalStorageStateProvider =
        new com_cydevan_DI_components_ActivityComponent_externalStorageState(component);

    this.eventBusProvider =
        new com_cydevan_DI_components_ActivityComponent_eventBus(component);

    // The user repository feeds the user mediator, password reset, account creation, logged-in
    // user, preferences, long description and user-detail use cases.
    this.userRepositoryProvider =
        new com_cydevan_DI_components_ActivityComponent_userRepository(component);

    // Unscoped, so every consumer (login, logout, wishlist, credits payment) gets its own
    // UserMediator instance built from the same three parent services.
    this.userMediatorProvider =
        UserMediator_Factory.create(
            externalStorageStateProvider, eventBusProvider, userRepositoryProvider);

    // Login use case: background scheduler plus post-execution thread plus user mediator, the same
    // executor pair most use cases in this class follow.
    this.userLoginProvider =
        UserLogin_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, userMediatorProvider);

    this.dialogFactoryProvider =
        new com_cydevan_DI_components_ActivityComponent_dialogFactory(component);

    // DoubleCheck makes the presenter a single instance per component; LoginFragment and
    // SignInFormFragment both call get() on this provider, so if one component injects both they
    // share one SignInPresenter.
    this.signInPresenterProvider =
        DoubleCheck.provider(SignInPresenter_Factory.create(userLoginProvider, dialogFactoryProvider));

    // Reset password talks to the user repository directly and not through the user mediator,
    // unlike login and logout.
    this.userRestPasswordProvider =
        UserRestPassword_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider, eventBusProvider);

    this.resetPasswordPresenterProvider =
        DoubleCheck.provider(
            ResetPasswordPresenter_Factory.create(userRestPasswordProvider, dialogFactoryProvider));

    this.createAccountProvider =
        CreateAccount_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider, eventBusProvider);

    this.createAccountPresenterProvider =
        DoubleCheck.provider(
            CreateAccountPresenter_Factory.create(createAccountProvider, dialogFactoryProvider));

    // Library repository from the parent, the most widely shared data source here: sort, filter,
    // refresh, search, download, finished state, track list, reviews and user details all read it.
    this.libraryRepositoryProvider =
        new com_cydevan_DI_components_ActivityComponent_libraryRepository(component);

    this.getLibrarySortProvider =
        GetLibrarySort_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, libraryRepositoryProvider, eventBusProvider);

    this.setLibrarySortProvider =
        SetLibrarySort_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, libraryRepositoryProvider, eventBusProvider);

    // Left unscoped, so each SortDialog built from sortDialogProvider gets a fresh presenter with
    // fresh sort get/set use cases.
    this.sortDialogPresenterProvider =
        SortDialogPresenter_Factory.create(getLibrarySortProvider, setLibrarySortProvider);

    this.activityProvider =
        new com_cydevan_DI_components_ActivityComponent_activity(component);

    // Combines the dialog presenter with the host activity from the parent; no DoubleCheck, so
    // every get() yields a new dialog.
    this.sortDialogProvider =
        SortDialog_Factory.create(sortDialogPresenterProvider, activityProvider);

    this.getLibraryProvider =
        GetLibrary_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, libraryRepositoryProvider, eventBusProvider);

    this.bookModelDataMapperProvider =
        new com_cydevan_DI_components_ActivityComponent_bookModelDataMapper(component);

    // Reads the parent's DeleteBooks() accessor, which must be non-null or the adapter throws on
    // first use.
    this.DeleteBooksProvider =
        new com_cydevan_DI_components_ActivityComponent_DeleteBooks(component);

    // Wraps the parent's IDeleteBooks in the DeleteBooks use case; unscoped, so the cab presenter
    // and the book presenter below each receive their own DeleteBooks instance.
    this.deleteBooksProvider =
        DeleteBooks_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            DeleteBooksProvider);

    // Scoped so the fragment and LibraryPresenter draw from one memoized provider; LibraryFragment
    // reads this same provider for its cab presenter field.
    this.libraryCabPresenterProvider =
        DoubleCheck.provider(LibraryCabPresenter_Factory.create(deleteBooksProvider));

    // Receives the scoped cab presenter provider rather than a new one, which keeps the presenter
    // and the fragment's contextual action bar tied to one instance within this component.
    this.libraryPresenterProvider =
        DoubleCheck.provider(
            LibraryPresenter_Factory.create(
                getLibraryProvider, bookModelDataMapperProvider, libraryCabPresenterProvider));

    this.activeBookProvider =
        new com_cydevan_DI_components_ActivityComponent_activeBook(component);

    // Download book state strategy pairs the event bus with the active book; it is only used as an
    // input to the download controller.
    this.downloadBookStateStrategyProvider =
        DownloadBookStateStrategy_Factory.create(eventBusProvider, activeBookProvider);

    this.downloadStateControllerProvider =
        new com_cydevan_DI_components_ActivityComponent_downloadStateController(component);

    // Unscoped, so DownloadControl, PlayNowClick and MessageFactory each build a separate
    // DownloadController, all backed by the same parent repository, state controller and active
    // book.
    this.downloadControllerProvider =
        DownloadController_Factory.create(
            libraryRepositoryProvider,
            downloadBookStateStrategyProvider,
            downloadStateControllerProvider,
            activeBookProvider);

    // DownloadControl is shared by the library book presenter and the track list presenter, each
    // getting its own instance since this factory is unscoped.
    this.downloadControlProvider =
        DownloadControl_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, downloadControllerProvider);

    this.setBookFinishedStateProvider =
        SetBookFinishedState_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            libraryRepositoryProvider,
            eventBusProvider);

    // Book click uses the active book and event bus, not the library repository.
    this.libraryBookClickProvider =
        LibraryBookClick_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            activeBookProvider,
            eventBusProvider);

    // Four use cases feed one scoped presenter; deleteBooksProvider here is the use-case provider,
    // not the parent's IDeleteBooks provider.
    this.libraryBookPresenterProvider =
        DoubleCheck.provider(
            LibraryBookPresenter_Factory.create(
                downloadControlProvider,
                setBookFinishedStateProvider,
                libraryBookClickProvider,
                deleteBooksProvider));

    this.refreshLibraryProvider =
        RefreshLibrary_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, libraryRepositoryProvider, eventBusProvider);

    this.searchLibraryProvider =
        SearchLibrary_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, libraryRepositoryProvider, eventBusProvider);

    // Unlike refresh and search, the filter use case receives no event bus.
    this.getLibraryFilterProvider =
        GetLibraryFilter_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, libraryRepositoryProvider);

    this.libraryToolbarPresenterProvider =
        DoubleCheck.provider(
            LibraryToolbarPresenter_Factory.create(
                refreshLibraryProvider, searchLibraryProvider, getLibraryFilterProvider));

    // Scoped toolbar manager built on the scoped toolbar presenter, so repeated LibraryFragment
    // injections in one component reuse the same toolbar manager, unlike most fragments below that
    // get a new toolbar manager per injection.
    this.libraryToolBarManagerProvider =
        DoubleCheck.provider(LibraryToolBarManager_Factory.create(libraryToolbarPresenterProvider));

    this.getLoggedInUserProvider =
        GetLoggedInUser_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider, eventBusProvider);

    // Preferences saving also needs external storage state from the parent, the only user use case
    // here besides the mediator that takes it.
    this.saveUserPreferencesProvider =
        SaveUserPreferences_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider,
            eventBusProvider,
            externalStorageStateProvider);

    // Logout goes through the user mediator; the same provider is reused for the account summary
    // presenter in initialize2.
    this.userLogOutProvider =
        UserLogOut_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, userMediatorProvider);

    this.userModelDataMapperProvider =
        new com_cydevan_DI_components_ActivityComponent_userModelDataMapper(component);

    // Combines user read, preference save and logout with the parent's user mapper into one scoped
    // presenter for PreferencesFragment.
    this.preferencesPresenterProvider =
        DoubleCheck.provider(
            PreferencesPresenter_Factory.create(
                getLoggedInUserProvider,
                saveUserPreferencesProvider,
                userLogOutProvider,
                userModelDataMapperProvider));

    this.trackrepositoryProvider =
        new com_cydevan_DI_components_ActivityComponent_trackrepository(component);

    // The track list reads both the track and library repositories and posts to the event bus.
    this.getTrackListProvider =
        GetTrackList_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            trackrepositoryProvider,
            libraryRepositoryProvider,
            eventBusProvider);

    this.playerProvider =
        new com_cydevan_DI_components_ActivityComponent_player(component);

    this.trackClickProvider =
        TrackClick_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, playerProvider);

    // Supplied by the parent as a finished use case, so its scheduler choices are set in the
    // parent, not in this class.
    this.providesGetPlayDownloadProgressUseCaseProvider =
        new com_cydevan_DI_components_ActivityComponent_providesGetPlayDownloadProgressUseCase(component);

    // Mapper scoped to this component, so every TrackListPresenter get() path shares one
    // TrackModelDataMapper.
    this.trackModelDataMapperProvider =
        DoubleCheck.provider(TrackModelDataMapper_Factory.create());

    // Track list screen presenter: list loading, track clicks, play/download progress, download
    // control and the scoped mapper, all held in one scoped instance.
    this.trackListPresenterProvider =
        DoubleCheck.provider(
            TrackListPresenter_Factory.create(
                getTrackListProvider,
                trackClickProvider,
                providesGetPlayDownloadProgressUseCaseProvider,
                downloadControlProvider,
                trackModelDataMapperProvider));

    // Track deletion touches the same two repositories as the track list and notifies through the
    // event bus.
    this.deleteAudioTracksProvider =
        DeleteAudioTracks_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            trackrepositoryProvider,
            libraryRepositoryProvider,
            eventBusProvider);

    this.trackListCabPresenterProvider =
        DoubleCheck.provider(TrackListCabPresenter_Factory.create(deleteAudioTracksProvider));

    this.bookmarkProvider =
        new com_cydevan_DI_components_ActivityComponent_bookmark(component);

    this.getBookmarksProvider =
        GetBookmarks_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, bookmarkProvider, eventBusProvider);

    this.playProvider =
        new com_cydevan_DI_components_ActivityComponent_play(component);

    // Playing a bookmark needs the concrete PlayerImp from playProvider plus the bookmark
    // repository, rather than the IPlayer used by TrackClick.
    this.playBookmarkProvider =
        PlayBookmark_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, playProvider, bookmarkProvider);

    // Scoped mapper shared by all uses of the bookmark presenter within this component.
    this.bookmarkModelDataMapperProvider =
        DoubleCheck.provider(BookmarkModelDataMapper_Factory.create());

    this.bookmarkPresenterProvider =
        DoubleCheck.provider(
            BookmarkPresenter_Factory.create(
                getBookmarksProvider, playBookmarkProvider, bookmarkModelDataMapperProvider));

    this.deleteBookmarksProvider =
        DeleteBookmarks_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, bookmarkProvider, eventBusProvider);

    this.editBookmarkNoteProvider =
        EditBookmarkNote_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, bookmarkProvider, eventBusProvider);

    // Contextual action bar presenter for bookmarks combines delete and note-edit use cases, both
    // on the shared bookmark repository.
    this.bookmarkCabPresenterProvider =
        DoubleCheck.provider(
            BookmarkCabPresenter_Factory.create(deleteBookmarksProvider, editBookmarkNoteProvider));

    this.categoryBookRepositoryProvider =
        new com_cydevan_DI_components_ActivityComponent_categoryBookRepository(component);

    // Paged category books come only from the category book repository, with no event bus.
    this.getPagedCategoryBooksProvider =
        GetPagedCategoryBooks_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            categoryBookRepositoryProvider);

    this.wishlistRepoProvider =
        new com_cydevan_DI_components_ActivityComponent_wishlistRepo(component);

    // Wishlist add/remove needs the user mediator in addition to the wishlist repository; the same
    // provider is reused by the category, search, wishlist and long description presenters.
    this.addRemoveItemFromWishListProvider =
        AddRemoveItemFromWishList_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            wishlistRepoProvider,
            userMediatorProvider,
            eventBusProvider);

    // CategoryBookDataMapper_Factory.create() is called inline here and again for search and
    // wishlist, so each presenter gets its own unscoped mapper factory.
    this.categoryPresenterProvider =
        DoubleCheck.provider(
            CategoryPresenter_Factory.create(
                getPagedCategoryBooksProvider,
                CategoryBookDataMapper_Factory.create(),
                addRemoveItemFromWishListProvider));

    this.getCategoriesProvider =
        GetCategories_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, categoryBookRepositoryProvider);

    // Browse screen presenter, scoped, wrapping only the category list use case.
    this.categoryActivityPresenterProvider =
        DoubleCheck.provider(CategoryActivityPresenter_Factory.create(getCategoriesProvider));

    this.searchStoreProvider =
        SearchStore_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            categoryBookRepositoryProvider);

    // Same shape as the category presenter, but its book source is the store search use case
    // instead of paged category books.
    this.searchPresenterProvider =
        DoubleCheck.provider(
            SearchPresenter_Factory.create(
                searchStoreProvider,
                CategoryBookDataMapper_Factory.create(),
                addRemoveItemFromWishListProvider));

    // Toolbar manager with no dependencies, still scoped, so SearchFragment injections in one
    // component share it.
    this.searchToolbarManagerProvider =
        DoubleCheck.provider(SearchToolbarManager_Factory.create());

    this.getWishListProvider =
        GetWishList_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, wishlistRepoProvider, eventBusProvider);

    // Argument order differs from the category and search presenters: wishlist loading,
    // add/remove, then the mapper factory.
    this.wishListPresenterProvider =
        DoubleCheck.provider(
            WishListPresenter_Factory.create(
                getWishListProvider,
                addRemoveItemFromWishListProvider,
                CategoryBookDataMapper_Factory.create()));

    this.paymentRepoProvider =
        new com_cydevan_DI_components_ActivityComponent_paymentRepo(component);

    // Long description pulls from four repositories (category books, user, library, payment) and
    // the event bus, the widest use case in this class.
    this.getLongDescriptionProvider =
        GetLongDescription_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            categoryBookRepositoryProvider,
            userRepositoryProvider,
            libraryRepositoryProvider,
            paymentRepoProvider,
            eventBusProvider);

    this.getAuthorBioProvider =
        GetAuthorBio_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            categoryBookRepositoryProvider);

    this.getUserReviewsProvider =
        GetUserReviews_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            categoryBookRepositoryProvider);

    // Sync service from the parent, consumed only by PlayNowClick.
    this.syncProvider =
        new com_cydevan_DI_components_ActivityComponent_sync(component);

    // Play-now combines sync, the active book and a new download controller, so starting playback
    // can involve syncing and downloading in one use case.
    this.playNowClickProvider =
        PlayNowClick_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            syncProvider,
            activeBookProvider,
            downloadControllerProvider,
            eventBusProvider);

    // Unscoped, so the message factory and the total play progress use case each hold a separate
    // LibraryMediator over the same parent services.
    this.libraryMediatorProvider =
        LibraryMediator_Factory.create(
            libraryRepositoryProvider,
            eventBusProvider,
            downloadStateControllerProvider,
            playerProvider);

    this.syncRepositoryProvider =
        new com_cydevan_DI_components_ActivityComponent_syncRepository(component);

    this.messageEventRepositoryProvider =
        new com_cydevan_DI_components_ActivityComponent_messageEventRepository(component);

    this.providesAppStringsProvider =
        new com_cydevan_DI_components_ActivityComponent_providesAppStrings(component);

    // Message factory depends on nine providers, including a second library mediator and download
    // controller, the concrete player and the parent's string map; every one of them must already
    // be assigned above.
    this.messageFactoryProvider =
        MessageFactory_Factory.create(
            libraryMediatorProvider,
            downloadControllerProvider,
            playProvider,
            syncRepositoryProvider,
            downloadStateControllerProvider,
            eventBusProvider,
            userRepositoryProvider,
            messageEventRepositoryProvider,
            providesAppStringsProvider);

    this.paymentServiceProvider =
        new com_cydevan_DI_components_ActivityComponent_paymentService(component);

    // Payment error handling uses the payment service and reports through the event bus; it feeds
    // only the in-app payment handler.
    this.paymentErrorHandlerProvider =
        PaymentErrorHandler_Factory.create(eventBusProvider, paymentServiceProvider);

    // The in-app payment handler gets the background scheduler but no post-execution thread, plus
    // a StringUtils factory created inline.
    this.androidPayHandlerProvider =
        AndroidPayHandler_Factory.create(
            threadExecutorProvider,
            eventBusProvider,
            paymentServiceProvider,
            paymentRepoProvider,
            StringUtils_Factory.create(),
            paymentErrorHandlerProvider);

    // Credits payment uses the user mediator together with the payment repository, the only
    // handler of the three that involves user state.
    this.creditsPayHandlerProvider =
        CreditsPayHandler_Factory.create(
            userMediatorProvider, paymentRepoProvider, eventBusProvider);

    this.redeemBookHandlerProvider =
        RedeemBookHandler_Factory.create(paymentRepoProvider, eventBusProvider);

    // Transaction groups three handlers (in-app payment, credits, redemption); it has no scheduler
    // of its own and is used only by BuyBook.
    this.transactionProvider =
        Transaction_Factory.create(
            androidPayHandlerProvider, creditsPayHandlerProvider, redeemBookHandlerProvider);

    // BuyBook runs on the shared executor pair and combines the message factory with the
    // transaction handlers, so all of the message and payment wiring above must be in place first.
    this.buyBookProvider =
        BuyBook_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            messageFactoryProvider,
            eventBusProvider,
            transactionProvider);

    this.playerServiceProvider =
        new com_cydevan_DI_components_ActivityComponent_playerService(component);

    // Sample playback chain: the player service feeds the event handler strategy, both feed
    // SamplePlayer, and SamplePlayer feeds the controls and state use cases.
    this.eventHandlerStrategyProvider =
        EventHandlerStrategy_Factory.create(playerServiceProvider);

    // Unscoped, so SamplePlayerControls and GetSamplePlayState each receive their own SamplePlayer
    // instance.
    this.samplePlayerProvider =
        SamplePlayer_Factory.create(playerServiceProvider, eventHandlerStrategyProvider);

    this.samplePlayerControlsProvider =
        SamplePlayerControls_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, samplePlayerProvider);

    this.getSamplePlayStateProvider =
        GetSamplePlayState_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, samplePlayerProvider);

    // Total play progress joins the IPlayer, the track repository and a library mediator instance.
    this.getTotalBookPlayProgressProvider =
        GetTotalBookPlayProgress_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            playerProvider,
            trackrepositoryProvider,
            libraryMediatorProvider);

    // Checks pending purchases using the payment service and repository; passed only to the long
    // description presenter.
    this.checkIncompleteTransactionsProvider =
        CheckIncompleteTransactions_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            paymentServiceProvider,
            paymentRepoProvider,
            eventBusProvider);

    // Scoped presenter for the book detail screen with eleven inputs; the long description mapper
    // factory is created inline, and every other argument comes from a provider assigned above.
    this.longDescriptionPresenterProvider =
        DoubleCheck.provider(
            LongDescriptionPresenter_Factory.create(
                getLongDescriptionProvider,
                getAuthorBioProvider,
                getUserReviewsProvider,
                addRemoveItemFromWishListProvider,
                playNowClickProvider,
                buyBookProvider,
                samplePlayerControlsProvider,
                getSamplePlayStateProvider,
                getTotalBookPlayProgressProvider,
                LongDescriptionModelDataMapper_Factory.create(),
                checkIncompleteTransactionsProvider));

    // Root library presenter has no dependencies but is still scoped, so repeated get() calls in
    // this component return one instance.
    this.libraryRootPresenterProvider =
        DoubleCheck.provider(LibraryRootPresenter_Factory.create());
  }

  /**
   * Second stage of setup; it assigns only four more use cases and presenters and depends on
   * fields set by initialize, so it must always run after it.
   */
  private void initialize2(ActivityComponent component) {
    this.getUserDetailsProvider =
        GetUserDetails_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            libraryRepositoryProvider,
            userRepositoryProvider);

    // Account summary shares the logout use case provider with the preferences presenter, though
    // each receives its own UserLogOut because that provider is unscoped.
    this.accountSummeryPresenterProvider =
        DoubleCheck.provider(
            AccountSummeryPresenter_Factory.create(userLogOutProvider, getUserDetailsProvider));

    // Writing a review goes to the library repository, while reading the user's own review below
    // goes to the category book repository.
    this.reviewBookProvider =
        ReviewBook_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, libraryRepositoryProvider, eventBusProvider);

    this.getUserReviewProvider =
        GetUserReview_Factory.create(
            threadExecutorProvider, postExecutionThreadProvider, categoryBookRepositoryProvider);

    // Scoped presenter built last; every input provider is assigned just above within this stage.
    this.reviewBookPresenterProvider =
        DoubleCheck.provider(
            ReviewBookPresenter_Factory.create(reviewBookProvider, getUserReviewProvider));
  }

  /**
   * Each public inject overload forwards to a private helper with the fragment's own type, which
   * sets its fields and returns the same instance.
   */
  @Override
  public void inject(SignInFormFragment signInFormFragment) {
    injectSignInFormFragment(signInFormFragment);
  }

  @Override
  public void inject(ResetPasswordFragment resetPasswordFragment) {
    injectResetPasswordFragment(resetPasswordFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(CreateAccountFragment createAccountFragment) {
    injectCreateAccountFragment(createAccountFragment);
  }

  @Override
  public void inject(LibraryFragment libraryFragment) {
    injectLibraryFragment(libraryFragment);
  }

  @Override
  public void inject(PreferencesFragment preferencesFragment) {
    injectPreferencesFragment(preferencesFragment);
  }

  @Override
  public void inject(TrackListFragment trackListFragment) {
    injectTrackListFragment(trackListFragment);
  }

  @Override
  public void inject(BookmarkFragment bookmarkFragment) {
    injectBookmarkFragment(bookmarkFragment);
  }

  @Override
  public void inject(CategoryFragment categoryFragment) {
    injectCategoryFragment(categoryFragment);
  }

  @Override
  public void inject(BrowsFragment browsFragment) {
    injectBrowsFragment(browsFragment);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);
  }

  @Override
  public void inject(WishListFragment wishListFragment) {
    injectWishListFragment(wishListFragment);
  }

  @Override
  public void inject(BookLongDescriptionFragment bookLongDescriptionFragment) {
    injectBookLongDescriptionFragment(bookLongDescriptionFragment);
  }

  @Override
  public void inject(LibraryRootFragment libraryRootFragment) {
    injectLibraryRootFragment(libraryRootFragment);
  }

  @Override
  public void inject(AccountSummeryFragment accountSummeryFragment) {
    injectAccountSummeryFragment(accountSummeryFragment);
  }

  @Override
  public void inject(ReviewBookFragment reviewBookFragment) {
    injectReviewBookFragment(reviewBookFragment);
  }

  /**
   * Fills the sign-in form: navigator and dialog factory straight from the parent with a null
   * check, the scoped sign-in presenter, and a new toolbar manager.
   */
  private SignInFormFragment injectSignInFormFragment(SignInFormFragment instance) {
    // A null navigator from the parent makes checkNotNull throw a NullPointerException with the
    // given message, so injection fails before any field after this one is set.
    SignInFormFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    SignInFormFragment_MembersInjector.injectSignInPresenter(instance, signInPresenterProvider.get());
    // A new SignInFormToolbarManager is created on each injection; reset password and create
    // account also use this toolbar type.
    SignInFormFragment_MembersInjector.injectToolbarManager(
        instance, new SignInFormToolbarManager());
    SignInFormFragment_MembersInjector.injectDialogFactory(
        instance,
        Preconditions.checkNotNull(
            activityComponent.dialogFactory(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same order of concerns as the sign-in form, but with the reset password presenter and the
   * toolbar set last.
   */
  private ResetPasswordFragment injectResetPasswordFragment(ResetPasswordFragment instance) {
    ResetPasswordFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    ResetPasswordFragment_MembersInjector.injectResetPasswordPresenter(
        instance, resetPasswordPresenterProvider.get());
    ResetPasswordFragment_MembersInjector.injectDialogFactory(
        instance,
        Preconditions.checkNotNull(
            activityComponent.dialogFactory(), "Cannot return null from a non-@Nullable component method"));
    ResetPasswordFragment_MembersInjector.injectToolbarManager(
        instance, new SignInFormToolbarManager());
    return instance;
  }

  /**
   * LoginFragment shares the scoped sign-in presenter with SignInFormFragment and uses an
   * AccountToolbarManager instead of the sign-in form toolbar.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    // Same provider as the sign-in form, so within one component both fragments hold the same
    // SignInPresenter object.
    LoginFragment_MembersInjector.injectSignInPresenter(
        instance, signInPresenterProvider.get());
    LoginFragment_MembersInjector.injectDialogFactory(
        instance,
        Preconditions.checkNotNull(
            activityComponent.dialogFactory(), "Cannot return null from a non-@Nullable component method"));
    LoginFragment_MembersInjector.injectToolbarManager(
        instance, new AccountToolbarManager());
    return instance;
  }

  /**
   * Presenter is set first here, then navigator, dialog factory and toolbar; each setter is
   * independent, so the order only matters in that a failed null check leaves later fields unset.
   */
  private CreateAccountFragment injectCreateAccountFragment(CreateAccountFragment instance) {
    CreateAccountFragment_MembersInjector.injectPresenter(
        instance, createAccountPresenterProvider.get());
    CreateAccountFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    CreateAccountFragment_MembersInjector.injectDialogFactory(
        instance,
        Preconditions.checkNotNull(
            activityComponent.dialogFactory(), "Cannot return null from a non-@Nullable component method"));
    CreateAccountFragment_MembersInjector.injectToolbarManager(
        instance, new SignInFormToolbarManager());
    return instance;
  }

  /**
   * Largest injection: the sort dialog provider, three scoped presenters, navigator, analytics and
   * the scoped toolbar manager.
   */
  private LibraryFragment injectLibraryFragment(LibraryFragment instance) {
    // Passes the provider itself, not a dialog, so the fragment decides when to build each new
    // SortDialog.
    LibraryFragment_MembersInjector.injectSortDialogProvider(
        instance, sortDialogProvider);
    LibraryFragment_MembersInjector.injectPresenter(
        instance, libraryPresenterProvider.get());
    // Read from the same scoped provider that LibraryPresenter was given, so the fragment and its
    // presenter work with one cab presenter.
    LibraryFragment_MembersInjector.injectLibraryCabPresenter(
        instance, libraryCabPresenterProvider.get());
    LibraryFragment_MembersInjector.injectLibraryBookPresenter(
        instance, libraryBookPresenterProvider.get());
    LibraryFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    // Analytics comes directly from the parent and is checked for null on every injection, not
    // held in a field here.
    LibraryFragment_MembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(
            activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    // Scoped toolbar manager, shared across LibraryFragment injections in this component.
    LibraryFragment_MembersInjector.injectToolbarManager(
        instance, libraryToolBarManagerProvider.get());
    return instance;
  }

  /**
   * Preferences screen: scoped presenter, navigator, a new toolbar manager and analytics, with the
   * presenter set first.
   */
  private PreferencesFragment injectPreferencesFragment(PreferencesFragment instance) {
    PreferencesFragment_MembersInjector.injectPresenter(
        instance, preferencesPresenterProvider.get());
    PreferencesFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    PreferencesFragment_MembersInjector.injectToolbarManager(
        instance, new PreferencesToolbarManager());
    PreferencesFragment_MembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(
            activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Track list gets its scoped presenter and cab presenter plus a new
   * TrackListBookmarkToolbarManager on every injection.
   */
  private TrackListFragment injectTrackListFragment(TrackListFragment instance) {
    TrackListFragment_MembersInjector.injectPresenter(
        instance, trackListPresenterProvider.get());
    TrackListFragment_MembersInjector.injectCabPresenter(
        instance, trackListCabPresenterProvider.get());
    TrackListFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    TrackListFragment_MembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(
            activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    TrackListFragment_MembersInjector.injectToolbarManager(
        instance, new TrackListBookmarkToolbarManager());
    return instance;
  }

  /**
   * Bookmark screen uses the same toolbar manager type as the track list, but a new object per
   * injection, so the two fragments never share one.
   */
  private BookmarkFragment injectBookmarkFragment(BookmarkFragment instance) {
    BookmarkFragment_MembersInjector.injectPresenter(
        instance, bookmarkPresenterProvider.get());
    BookmarkFragment_MembersInjector.injectToolbarManager(
        instance, new TrackListBookmarkToolbarManager());
    BookmarkFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    // Scoped bookmark cab presenter, separate from the bookmark presenter, each holding its own
    // use cases.
    BookmarkFragment_MembersInjector.injectCabPresenter(
        instance, bookmarkCabPresenterProvider.get());
    BookmarkFragment_MembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(
            activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Category screen takes only the scoped presenter and the navigator; it gets no toolbar manager.
   */
  private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
    CategoryFragment_MembersInjector.injectPresenter(
        instance, categoryPresenterProvider.get());
    CategoryFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Browse screen gets the scoped category activity presenter and a new BrowseToolbarManager each
   * time.
   */
  private BrowsFragment injectBrowsFragment(BrowsFragment instance) {
    BrowsFragment_MembersInjector.injectPresenter(
        instance, categoryActivityPresenterProvider.get());
    BrowsFragment_MembersInjector.injectBrowseToolbarManager(
        instance, new BrowseToolbarManager());
    BrowsFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Search screen is the only fragment besides the library whose toolbar manager comes from a
   * scoped provider.
   */
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    SearchFragment_MembersInjector.injectPresenter(
        instance, searchPresenterProvider.get());
    SearchFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    // Scoped provider, so this SearchToolbarManager is shared by every SearchFragment this
    // component injects.
    SearchFragment_MembersInjector.injectToolbarManager(
        instance, searchToolbarManagerProvider.get());
    return instance;
  }

  /**
   * Wishlist screen receives a new WishListToolbarManager through a setter whose name uses a
   * lowercase m.
   */
  private WishListFragment injectWishListFragment(WishListFragment instance) {
    WishListFragment_MembersInjector.injectPresenter(
        instance, wishListPresenterProvider.get());
    WishListFragment_MembersInjector.injectWishListToolbarmanager(
        instance, new WishListToolbarManager());
    WishListFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Book detail screen: navigator, a new LongDescriptionToolbarManager, then the scoped long
   * description presenter.
   */
  private BookLongDescriptionFragment injectBookLongDescriptionFragment(
      BookLongDescriptionFragment instance) {
    BookLongDescriptionFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    BookLongDescriptionFragment_MembersInjector.injectToolbarManager(
        instance, new LongDescriptionToolbarManager());
    BookLongDescriptionFragment_MembersInjector.injectPresenter(
        instance, longDescriptionPresenterProvider.get());
    return instance;
  }

  /**
   * Library root screen: the dependency-free scoped presenter plus the navigator.
   */
  private LibraryRootFragment injectLibraryRootFragment(LibraryRootFragment instance) {
    LibraryRootFragment_MembersInjector.injectPresenter(
        instance, libraryRootPresenterProvider.get());
    LibraryRootFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Account summary uses the same toolbar manager type as LoginFragment, but a new object per
   * injection.
   */
  private AccountSummeryFragment injectAccountSummeryFragment(AccountSummeryFragment instance) {
    AccountSummeryFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    AccountSummeryFragment_MembersInjector.injectPresenter(
        instance, accountSummeryPresenterProvider.get());
    AccountSummeryFragment_MembersInjector.injectToolbarManager(
        instance, new AccountToolbarManager());
    return instance;
  }

  /**
   * Review screen gets its toolbar manager from ToolbarManager_Factory.newInstance(), which builds
   * a new object without going through a provider field.
   */
  private ReviewBookFragment injectReviewBookFragment(ReviewBookFragment instance) {
    ReviewBookFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    ReviewBookFragment_MembersInjector.injectPresenter(
        instance, reviewBookPresenterProvider.get());
    ReviewBookFragment_MembersInjector.injectToolbarManager(
        instance, ToolbarManager_Factory.newInstance());
    return instance;
  }

  /**
   * Only way to obtain this component; it implements the nested factory interface declared on
   * FragmentComponent.
   */
  private static final class Factory implements FragmentComponent.Factory {
    @Override
    public FragmentComponent create(ActivityComponent component) {
      // Rejects a null parent here with a NullPointerException, because every adapter and inject
      // method would otherwise fail later on first use.
      Preconditions.checkNotNull(component);
      return new DaggerFragmentComponent(component);
    }
  }

  // Providers below delegate to the parent ActivityComponent and reject null results.

  private static class com_cydevan_DI_components_ActivityComponent_threadExecutor
      implements Provider<Scheduler> {
    /**
     * Every adapter class keeps only the parent reference; no value is cached, so each get() calls
     * the parent again.
     */
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_threadExecutor(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Scheduler get() {
      // Returns the Scheduler the parent hands out on this call; a null result throws instead of
      // reaching a use case.
      return Preconditions.checkNotNull(activityComponent.threadExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_postExecutionThread
      implements Provider<PostExecutionThread> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_postExecutionThread(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public PostExecutionThread get() {
      // The post-execution thread pairs with the background scheduler in nearly every use case
      // built above.
      return Preconditions.checkNotNull(activityComponent.postExecutionThread(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_externalStorageState
      implements Provider<IExternalStorageState> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_externalStorageState(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public IExternalStorageState get() {
      // External storage state is read by the user mediator and the preference-saving use case.
      return Preconditions.checkNotNull(activityComponent.externalStorageState(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_eventBus implements Provider<EventBus> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_eventBus(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public EventBus get() {
      return Preconditions.checkNotNull(activityComponent.eventBus(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_userRepository
      implements Provider<IUserRepository> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_userRepository(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public IUserRepository get() {
      // Called each time a use case factory is asked for a new instance, since those factories are
      // unscoped.
      return Preconditions.checkNotNull(activityComponent.userRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_dialogFactory
      implements Provider<DialogFactory> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_dialogFactory(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public DialogFactory get() {
      // Backs the dialogFactoryProvider used by presenters; the inject methods make the same
      // parent call without this adapter.
      return Preconditions.checkNotNull(activityComponent.dialogFactory(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_libraryRepository
      implements Provider<ILibraryRepository> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_libraryRepository(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public ILibraryRepository get() {
      return Preconditions.checkNotNull(activityComponent.libraryRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_activity
      implements Provider<AppCompatActivity> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_activity(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public AppCompatActivity get() {
      // Returns the parent's AppCompatActivity each time SortDialog_Factory builds a dialog.
      return Preconditions.checkNotNull(activityComponent.activity(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_bookModelDataMapper
      implements Provider<LibraryBookModelDataMapper> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_bookModelDataMapper(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public LibraryBookModelDataMapper get() {
      return Preconditions.checkNotNull(activityComponent.bookModelDataMapper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_DeleteBooks
      implements Provider<IDeleteBooks> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_DeleteBooks(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public IDeleteBooks get() {
      // Calls the parent accessor named DeleteBooks(), with a capital first letter, which supplies
      // the IDeleteBooks used inside the DeleteBooks use case.
      return Preconditions.checkNotNull(activityComponent.DeleteBooks(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_activeBook
      implements Provider<IActiveBook> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_activeBook(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public IActiveBook get() {
      // The active book returned here is shared by several download and playback use cases, as the
      // parent returns it.
      return Preconditions.checkNotNull(activityComponent.activeBook(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_downloadStateController
      implements Provider<DownloadStateController> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_downloadStateController(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public DownloadStateController get() {
      return Preconditions.checkNotNull(activityComponent.downloadStateController(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_userModelDataMapper
      implements Provider<UserModelDataMapper> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_userModelDataMapper(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public UserModelDataMapper get() {
      return Preconditions.checkNotNull(activityComponent.userModelDataMapper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_trackrepository
      implements Provider<ITrackRepository> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_trackrepository(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public ITrackRepository get() {
      return Preconditions.checkNotNull(activityComponent.trackrepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_player implements Provider<IPlayer> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_player(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public IPlayer get() {
      // Calls player() for the IPlayer interface; the adapter further down calls play() for the
      // concrete PlayerImp.
      return Preconditions.checkNotNull(activityComponent.player(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_providesGetPlayDownloadProgressUseCase
      implements Provider<GetPlayDownloadProgress> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_providesGetPlayDownloadProgressUseCase(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public GetPlayDownloadProgress get() {
      // Returns a ready use case object from the parent rather than one built in this class.
      return Preconditions.checkNotNull(activityComponent.providesGetPlayDownloadProgressUseCase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_bookmark
      implements Provider<IBookmarkRepository> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_bookmark(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public IBookmarkRepository get() {
      return Preconditions.checkNotNull(activityComponent.bookmark(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_play implements Provider<PlayerImp> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_play(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public PlayerImp get() {
      // Calls play(), typed as PlayerImp, which PlayBookmark and MessageFactory require instead of
      // the IPlayer interface.
      return Preconditions.checkNotNull(activityComponent.play(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_categoryBookRepository
      implements Provider<ICategoryBookRepository> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_categoryBookRepository(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public ICategoryBookRepository get() {
      return Preconditions.checkNotNull(activityComponent.categoryBookRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_wishlistRepo
      implements Provider<IWishListRepository> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_wishlistRepo(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public IWishListRepository get() {
      // Wishlist repository used by the get and add/remove wishlist use cases.
      return Preconditions.checkNotNull(activityComponent.wishlistRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_paymentRepo
      implements Provider<IPaymentRepository> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_paymentRepo(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public IPaymentRepository get() {
      // Payment repository feeding long description, all three payment handlers and the
      // incomplete-transaction check.
      return Preconditions.checkNotNull(activityComponent.paymentRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_sync implements Provider<ISync> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_sync(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public ISync get() {
      // Sync service returned to PlayNowClick on each get().
      return Preconditions.checkNotNull(activityComponent.sync(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_syncRepository
      implements Provider<ISyncRepository> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_syncRepository(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public ISyncRepository get() {
      return Preconditions.checkNotNull(activityComponent.syncRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_messageEventRepository
      implements Provider<IMessageEventRepository> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_messageEventRepository(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public IMessageEventRepository get() {
      return Preconditions.checkNotNull(activityComponent.messageEventRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_providesAppStrings
      implements Provider<HashMap<String, String>> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_providesAppStrings(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public HashMap<String, String> get() {
      // Returns the parent's string map to MessageFactory; a null map throws here rather than
      // inside the message factory.
      return Preconditions.checkNotNull(activityComponent.providesAppStrings(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_paymentService
      implements Provider<IPaymentService> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_paymentService(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public IPaymentService get() {
      // Payment service shared by the error handler, the in-app payment handler and the
      // incomplete-transaction check.
      return Preconditions.checkNotNull(activityComponent.paymentService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_ActivityComponent_playerService
      implements Provider<IPlayerService> {
    private final ActivityComponent activityComponent;

    com_cydevan_DI_components_ActivityComponent_playerService(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public IPlayerService get() {
      // Player service at the root of the sample player chain, read by both EventHandlerStrategy
      // and SamplePlayer.
      return Preconditions.checkNotNull(activityComponent.playerService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
