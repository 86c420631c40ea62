/*
 * Dagger component for one activity, built through its Factory from a SessionComponent plus the
 * running AppCompatActivity. ActivityModule and the SessionComponent's provision methods together
 * must satisfy every binding it needs. It injects five activity types, and its provision methods
 * re-expose repositories, player and download pieces, schedulers and event buses to any component
 * that depends on it. Only objects listed here can be seen by such dependents.
 */
package com.cydevan.DI.components;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevan.DI.PerActivity;
import com.cydevan.DI.modules.ActivityModule;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.utils.FileUtil;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.download.core.Downloader;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.interactor.library.core.interfaces.IDeleteBooks;
import com.cydevan.domain.interactor.library.core.interfaces.ISync;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;
import com.cydevan.domain.interactor.track.GetPlayDownloadProgress;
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
import com.cydevan.presentation.mapper.LibraryBookModelDataMapper;
import com.cydevan.presentation.mapper.UserModelDataMapper;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.view.activity.BookLongDescriptionActivity;
import com.cydevan.presentation.view.activity.LibraryFilterActivity;
import com.cydevan.presentation.view.activity.MainActivity;
import com.cydevan.presentation.view.activity.NowPlayingActivity;
import com.cydevan.presentation.view.activity.TrackListBookmarkActivity;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.BindsInstance;
import dagger.Component;

import io.reactivex.Scheduler;

import java.util.HashMap;

import javax.inject.Named;

/**
 * A binding marked PerActivity is created once per ActivityComponent instance and shared inside
 * that instance.
 */
@PerActivity
@Component(dependencies = {SessionComponent.class},
        modules = {ActivityModule.class})
public interface ActivityComponent {
    // Members injection fills the @Inject fields of the exact type declared in each method, so a
    // new activity needs its own inject overload here.
    void inject(MainActivity mainActivity);

    void inject(LibraryFilterActivity libraryFilterActivity);

    void inject(NowPlayingActivity nowPlayingActivity);

    void inject(BookLongDescriptionActivity longDescriptionActivity);

    void inject(TrackListBookmarkActivity trackListBookmarkActivity);

    //Exposed to sub-components.
    FirebaseAnalytics analytics();

    ICategoryBookRepository categoryBookRepository();

    ILibraryRepository libraryRepository();

    // Exposes the concrete PlayerImp type as a separate key from IPlayer below, so dependents may
    // ask for either type.
    PlayerImp play();

    IDeleteBooks DeleteBooks();

    ISync sync();

    IActiveBook activeBook();

    Downloader downloader();

    IPlayer player();

    IWishListRepository wishlistRepo();

    IPaymentRepository paymentRepo();

    // The qualifier is part of the binding key: an unqualified Scheduler request does not match
    // this binding.
    @Named("ThreadExecutor")
    Scheduler threadExecutor();

    PostExecutionThread postExecutionThread();

    DownloadStateController downloadStateController();

    Context context();

    // Returns the activity bound through the Factory's @BindsInstance parameter.
    AppCompatActivity activity();

    DialogFactory dialogFactory();

    Navigator navigator();

    ITrackRepository trackrepository();

    IBookmarkRepository bookmark();

    LibraryBookModelDataMapper bookModelDataMapper();
    UserModelDataMapper userModelDataMapper();

    /**
     * --------------------------- Exposed to Fragments & Activities
     * -----------------------------------
     */
    IRestApi restApi();

    IUserRepository userRepository();

    ISyncRepository syncRepository();

    FileUtil fileUtil();

    IExternalStorageState externalStorageState();

    IMessageEventRepository messageEventRepository();


    // Two EventBus bindings exist, unqualified and UiEventBus, and Dagger keeps them apart only by
    // the qualifier.
    EventBus eventBus();

    @Named("UiEventBus")
    EventBus UiEventBus();

    IPlayerDao playerDao();

    IPlayerService playerService();

    IPaymentService paymentService();

    GetPlayDownloadProgress providesGetPlayDownloadProgressUseCase();

    // The key is the exact generic type HashMap<String, String> plus the appStrings qualifier. A
    // Map or a different type argument would not match.
    @Named("appStrings")
    HashMap<String, String> providesAppStrings();

    @Component.Factory
    interface Factory {
        /**
         * Each ActivityComponent needs a built SessionComponent for its dependencies and binds the
         * given activity as AppCompatActivity for the graph.
         */
        ActivityComponent create(SessionComponent sessionComponent,
                                 @BindsInstance AppCompatActivity activity);
    }
}
