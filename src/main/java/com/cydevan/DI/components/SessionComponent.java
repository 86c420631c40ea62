/*
 * Declares the session-level Dagger component. It layers SessionModule over an
 * ApplicationComponent that is already built, and it takes the logged-in User as a bound instance
 * through its Factory. Its provision methods re-export players, downloaders, repositories,
 * schedulers and event buses, because Dagger lets a dependent component see only bindings exposed
 * this way. Bindings marked @Session live as long as one SessionComponent instance, so building a
 * new one for another user gives fresh scoped objects.
 */
package com.cydevan.DI.components;

import android.app.NotificationManager;
import android.content.Context;

import com.cydevan.DI.Session;
import com.cydevan.DI.modules.SessionModule;
import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.db.User;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.net.rest.IServerUtils;
import com.cydevan.data.repository.UserDataRepository;
import com.cydevan.data.utils.FileUtil;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.application.ApplicationListeners;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.download.core.Downloader;
import com.cydevan.domain.interactor.library.GetLibrary;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.interactor.library.core.interfaces.IDeleteBooks;
import com.cydevan.domain.interactor.library.core.interfaces.ISync;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;
import com.cydevan.domain.interactor.sleep.timer.core.SleepTimer;
import com.cydevan.domain.interactor.track.GetPlayDownloadProgress;
import com.cydevan.domain.interactor.user.CreateAccount;
import com.cydevan.domain.interactor.user.GetLoggedInUser;
import com.cydevan.domain.repository.IBookmarkRepository;
import com.cydevan.domain.repository.IExternalStorageState;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.IMessageEventRepository;
import com.cydevan.domain.repository.IPlayInfoRepository;
import com.cydevan.domain.repository.ISyncRepository;
import com.cydevan.domain.repository.ITrackRepository;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.repository.IWishListRepository;
import com.cydevan.domain.service.IPlayerService;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.presentation.mapper.LibraryBookModelDataMapper;
import com.cydevan.presentation.mapper.UserModelDataMapper;
import com.cydevan.presentation.navigation.Navigator;

import dagger.BindsInstance;
import dagger.Component;

import io.reactivex.Scheduler;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import javax.inject.Named;

@Session
@Component(dependencies = {ApplicationComponent.class}, modules = {SessionModule.class})
public interface SessionComponent {

  // Fills the @Inject-annotated members of an UserDataRepository that already exists; it does not
  // construct the repository, so the caller passes an existing object.
  void inject(UserDataRepository userDataRepository);

  // Dagger implements this factory, and create is the only way to build the component; neither
  // argument is marked @Nullable, so passing null fails.
  @Component.Factory
  interface Factory {
    SessionComponent create(
            ApplicationComponent applicationComponent,
            @BindsInstance User loggedInUser
    );
  }

  Context providesContext();

  GetLibrary providesGetLibraryUseCase();

  IWishListRepository providesWishlistRepo();

  IUserRepository providesUserRepository();

  IExternalStorageState providesExternalStorageState();

  IPlayInfoRepository providesPlayInfoRepository();

  Navigator providesNavigator();

  LibraryBookModelDataMapper providesBookModelDataMapper();

  ISync providesSync();

  // The qualifier is part of the binding key: this returns only a HashMap bound with
  // @Named("appStrings"), and an unqualified HashMap request would not match it.
  @Named("appStrings") HashMap<String, String> providesAppStrings();

  IRestApi providesRestAPI();

  User providesUser();

  // The named and unnamed EventBus are separate keys, so providesUiEventBus and providesEventBus
  // may hand out different objects.
  @Named ("UiEventBus") EventBus providesUiEventBus();

  DownloadStateController providesDownloadStateController();

  // Player events travel on this named PublishSubject, separate from both EventBus bindings.
  @Named ("PlayerEventBus") PublishSubject<PlayEvent> providesPlayerEventBus();

  EventBus providesEventBus();

  SleepTimer providesSleepTimer();

  CreateAccount providesCreateAccountUseCase();

  GetLoggedInUser providesGetLoggedInUserUseCase();

  GetPlayDownloadProgress providesGetPlayDownloadProgressUseCase();

  PlayerImp providesPlayerImplementation();

  // Three Scheduler bindings differ only by name (PlayerDataThread, DownloaderDataThread,
  // ThreadExecutor); a request for an unqualified Scheduler matches none of them.
  @Named("PlayerDataThread") Scheduler providesPlayerThread();

  @Named("DownloaderDataThread") Scheduler providesDownloaderDataThread();

  IPlayer providesPlayer();

  Downloader providesDownloader();

  ISessionCache providesSessionCache();

  IDeleteBooks providesDeleteBooks();

  IActiveBook providesActiveBook();

  ILibraryRepository providesLibraryRepository();

  ISyncRepository providesSyncRepository();

  IBookmarkRepository providesBookmarkRepository();

  PostExecutionThread providesPostExecutionThread();

  @Named("ThreadExecutor") Scheduler providesThreadExecutor();

  ApplicationListeners providesApplicationListeners();

  IServerUtils providesServerUtils();

  UserModelDataMapper providesUserModelDataMapper();

  IPlayerDao providesPlayerDao();

  IMessageEventRepository providesMessageEventRepository();

  ITrackRepository providesTrackRepository();

  IPlayerService providesPlayerService();

  FileUtil providesFileUtil();

  NotificationManager providesNotificationManager();
}
