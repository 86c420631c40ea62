/*
 * Root Dagger graph for the whole process, built once by AndroidApplication through its Factory
 * with the application bound in. ApplicationModule supplies the bindings. AuthComponent declares
 * this component as a dependency, so it can reach only the objects exposed by the provision
 * methods here. The two inject methods fill fields in notification classes that Dagger does not
 * build.
 */
package com.cydevan.DI.components;

import android.app.NotificationManager;
import android.content.Context;

import com.cydevan.AndroidApplication;
import com.cydevan.DI.modules.ApplicationModule;
import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.mapper.json.IJsonParser;
import com.cydevan.data.net.rest.IServerUtils;
import com.cydevan.data.net.rest.RestClient;
import com.cydevan.data.utils.FileUtil;
import com.cydevan.data.utils.SessionManager;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.library.core.events.interfaces.IRentalEventCreator;
import com.cydevan.domain.repository.IExternalStorageState;
import com.cydevan.domain.repository.INetworkStateManager;
import com.cydevan.domain.service.IDownloadNotificationController;
import com.cydevan.domain.service.IExternalStorageEventListener;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.notification.download.DownloadNotifier;
import com.cydevan.infrastructure.player.receiver.NotificationControl;
import com.cydevan.presentation.mapper.UserModelDataMapper;
import com.cydevan.presentation.navigation.Navigator;

import dagger.BindsInstance;
import dagger.Component;

import io.reactivex.Scheduler;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Singleton bindings live as long as this component, and AndroidApplication keeps that component
 * for its own lifetime.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    void inject(NotificationControl notificationControl);

    void inject(DownloadNotifier downloadNotifier);

    RestClient providesRestClient();

    ISessionCache sessionCache();

    IServerUtils providesServerUtils();

    SessionManager sessionManager();

    Context context();

    Navigator navigator();

    UserModelDataMapper userModelDataMapper();

    IJsonParser jsonParser();

    @Named("ThreadExecutor")
    Scheduler threadExecutor();

    PostExecutionThread postExecutionThread();

    @Named("appStrings")
    HashMap<String, String> providesAppStrings();

    FileUtil fileUtil();

    IExternalStorageState externalStorageState();

    EventBus eventBus();

    IRentalEventCreator providesRentalEventCreator();

    @Named("UiEventBus")
    EventBus UiEventBus();

    /**
     * Shared PlayEvent stream. As a PublishSubject it delivers each event only to subscribers
     * present when the event is emitted.
     */
    @Named("PlayerEventBus")
    PublishSubject<PlayEvent> playerEventBus();

    INetworkStateManager providesNetworkStateManager();

    NotificationManager providesNotificationManager();

    IDownloadNotificationController providesNotificationControl();

    IExternalStorageEventListener providesStorageStateListener();

    @Component.Factory
    interface Factory {
        /**
         * The bound AndroidApplication becomes injectable as its own type;
         * AndroidApplication.initializeInjector calls this with itself.
         */
        public ApplicationComponent create(@BindsInstance AndroidApplication application);
    }
}
