/*
 * Declares the Dagger bindings that live for one session. Abstract @Binds methods map domain
 * interfaces onto their data or core implementations, and static @Provides methods build objects
 * that need an explicit constructor call or a named qualifier. Every method carries @Session, so a
 * component that uses this module reuses each result for the whole session. The session ID is read
 * from an injected User. The three named schedulers all come from Schedulers.single(), which is
 * RxJava's one shared single-thread scheduler. Generated SessionModule_* factory classes call the
 * static @Provides methods and reject null results.
 */
package com.cydevan.DI.modules;

import com.cydevan.DI.Session;
import com.cydevan.data.downloader.DownloaderController;
import com.cydevan.data.entity.db.User;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.net.rest.RestApiImp;
import com.cydevan.data.repository.BookmarkDataRepository;
import com.cydevan.data.repository.LibraryDataRepository;
import com.cydevan.data.repository.MessageDataRepository;
import com.cydevan.data.repository.PlayInfoDataRepository;
import com.cydevan.data.repository.SyncDataRepository;
import com.cydevan.data.repository.TrackDataRepository;
import com.cydevan.data.repository.UserDataRepository;
import com.cydevan.data.repository.WishListDataRepository;
import com.cydevan.data.repository.library.ListDiff;
import com.cydevan.data.repository.library.ListDiffImp;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.application.ApplicationListeners;
import com.cydevan.domain.interactor.application.CreateBookmarkListener;
import com.cydevan.domain.interactor.application.ExternalStorageEventReceiver;
import com.cydevan.domain.interactor.application.RateAppListener;
import com.cydevan.domain.interactor.application.WelcomeToDownpourListener;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.download.core.construction.DownloadStateFactory;
import com.cydevan.domain.interactor.library.core.LibraryMediator;
import com.cydevan.domain.interactor.library.core.Sync;
import com.cydevan.domain.interactor.library.core.events.RentalEventManager;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.interactor.library.core.interfaces.IBookStatus;
import com.cydevan.domain.interactor.library.core.interfaces.IDeleteBooks;
import com.cydevan.domain.interactor.library.core.interfaces.ISync;
import com.cydevan.domain.interactor.player.core.EventAggregate;
import com.cydevan.domain.interactor.player.core.PlayerDao;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayEventAggregate;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerServiceContext;
import com.cydevan.domain.interactor.sleep.timer.core.SleepTimer;
import com.cydevan.domain.interactor.sleep.timer.core.SleepTimerBehaviourStrategy;
import com.cydevan.domain.interactor.track.GetPlayDownloadProgress;
import com.cydevan.domain.repository.IBookmarkRepository;
import com.cydevan.domain.repository.IDownloaderController;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.IMessageEventRepository;
import com.cydevan.domain.repository.IPlayInfoRepository;
import com.cydevan.domain.repository.ISyncRepository;
import com.cydevan.domain.repository.ITrackRepository;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.repository.IWishListRepository;
import com.cydevan.domain.service.IPlayerService;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.infrastructure.player.AudioServiceController;

import dagger.Binds;
import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Named;

@dagger.Module
public abstract class SessionModule {

    @Provides
    @Session
    @Named("sessionId")
    static String providesSessionID(User user){
        return user.sessionID;
    }

    @Binds
    @Session
    abstract IPlayer providesIPlayer(PlayerImp player);

    @Binds
    @Session
    abstract IPlayerServiceContext providesIPlayerServiceContext(PlayerImp player);

    @Binds
    @Session
    abstract IRestApi providesRestApi(RestApiImp restApi);

    @Binds
    @Session
    abstract IWishListRepository providesWishListDatRepository(WishListDataRepository wishListDataRepository);

    @Binds
    @Session
    abstract IUserRepository providesUserRepository(UserDataRepository repository);

    @Binds
    @Session
    abstract ISyncRepository providesSyncRepository(SyncDataRepository repository);

    @Binds
    @Session
    abstract ISync providesISync(Sync sync);

    @Binds
    @Session
    abstract ITrackRepository trackRepository(TrackDataRepository repository);

    /**
     * Builds the sleep timer from its behaviour strategy and the event bus, once per session.
     */
    @Provides
    @Session
    static SleepTimer sleepTimer(SleepTimerBehaviourStrategy sleepTimerBehaviourStrategy, EventBus eventBus){
        return new SleepTimer(sleepTimerBehaviourStrategy,eventBus);
    }

    /**
     * Schedulers.single() returns RxJava's shared single-thread scheduler, so "PlayerDataThread",
     * "longRunningThread" and "DownloaderDataThread" all run on the same thread. Tasks queued on
     * any of them run one after another, and a long task on one delays the other two.
     */
    @Provides
    @Session
    @Named("PlayerDataThread")
    static Scheduler providesPlayerThread(){
        return Schedulers.single();
    }

    @Binds
    @Session
    abstract ILibraryRepository libraryRepository(LibraryDataRepository repository);

    @Binds
    @Session
    abstract IBookmarkRepository bookmarkRepository(BookmarkDataRepository repository);

    @Binds
    @Session
    abstract IDownloaderController providesDownloaderService(DownloaderController downloaderController);

    /**
     * This is the same shared single-thread scheduler as "PlayerDataThread" above.
     */
    @Provides
    @Session
    @Named("longRunningThread")
    static Scheduler longRunningThread(){ return Schedulers.single(); }

    @Binds
    @Session
    abstract IPlayerService providesPlayerService(AudioServiceController audioServiceController);

    @Binds
    @Session
    abstract IPlayerDao playerDaoProvider(PlayerDao playerProvider);

    @Binds
    @Session
    abstract ListDiff listDiff(ListDiffImp listDiffImp);

    /**
     * The ApplicationListeners constructor takes the long-running scheduler third, between
     * rentalEventManager and postExecutionThread, not last as in this parameter list. Keep the
     * positions matched whenever either signature changes.
     */
    @Provides
    @Session
    static ApplicationListeners applicationListeners(ExternalStorageEventReceiver externalStorageEventReceiver,
                                                     RentalEventManager rentalEventManager,
                                                     PostExecutionThread postExecutionThread,
                                                     CreateBookmarkListener createBookmarkListener,
                                                     RateAppListener rateAppListener,
                                                     WelcomeToDownpourListener welcomeToDownpourListener,
                                                     @Named("longRunningThread")Scheduler longRunningThread) {
        return new ApplicationListeners(externalStorageEventReceiver,
                rentalEventManager,
                longRunningThread,
                postExecutionThread,
                createBookmarkListener,
                rateAppListener,
                welcomeToDownpourListener);
    }

    /**
     * The "ThreadExecutor" scheduler comes from the graph, but the sixth argument,
     * Schedulers.single(), is passed directly. That scheduler therefore shares the thread behind
     * the named single schedulers and cannot be swapped through injection.
     */
    @Provides
    @Session
    static GetPlayDownloadProgress providesGetPlayDownloadProgressUseCase(@Named("ThreadExecutor")Scheduler threadExecutor,
                                                         PostExecutionThread postExecutionThread,
                                                         IPlayer player,
                                                         DownloadStateController downloadStateController,
                                                         EventBus eventBus) {
        return new GetPlayDownloadProgress(threadExecutor,
                postExecutionThread,
                player,
                downloadStateController,
                eventBus,
                Schedulers.single());
    }

    /**
     * LibraryMediator backs IBookStatus, IDeleteBooks and IActiveBook. As with PlayerImp, whether
     * the three share one instance depends on LibraryMediator's own scope.
     */
    @Binds
    @Session
    abstract IBookStatus providesIBookStatus(LibraryMediator libraryMediator);

    @Binds
    @Session
    abstract IDeleteBooks providesIDeleteBooks(LibraryMediator libraryMediator);

    @Binds
    @Session
    abstract IActiveBook activeBook(LibraryMediator libraryMediator);

    /**
     * This is again the shared Schedulers.single() thread, the same one the player and
     * long-running schedulers use.
     */
    @Provides
    @Session
    @Named("DownloaderDataThread")
    static Scheduler providesDownloaderDataThread(){ return Schedulers.single(); }

    /**
     * Wraps the injected DownloadStateFactory in a controller. GetPlayDownloadProgress receives
     * this session's controller through its DownloadStateController parameter.
     */
    @Provides
    @Session
    static DownloadStateController providesDownloadStateController(DownloadStateFactory downloadStateFactory) {
        return new DownloadStateController(downloadStateFactory);
    }

    @Binds
    @Session
    abstract IMessageEventRepository messageEventRepository(final MessageDataRepository messageDataRepository);

    @Binds
    @Session
    abstract IPlayEventAggregate providesEventAggregate(EventAggregate eventAggregate);

    @Binds
    @Session
    abstract IPlayInfoRepository playInfoRepository(PlayInfoDataRepository playInfoDataRepository);
}
