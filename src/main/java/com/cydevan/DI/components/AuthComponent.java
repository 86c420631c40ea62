/*
 * Auth-scoped Dagger component that depends on ApplicationComponent and adds AuthModule bindings.
 * It injects BaseActivity and re-exposes a subset of application-level objects along with the user
 * repository and GetUserComponentSync. Its Factory needs only a built ApplicationComponent, whose
 * provision methods satisfy everything AuthModule does not supply.
 */
package com.cydevan.DI.components;

import android.content.Context;

import com.cydevan.DI.Auth;
import com.cydevan.DI.modules.AuthModule;
import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.mapper.json.IJsonParser;
import com.cydevan.data.utils.FileUtil;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.IExternalStorageState;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.presentation.mapper.UserModelDataMapper;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.utils.GetUserComponentSync;
import com.cydevan.presentation.view.activity.BaseActivity;

import dagger.Component;

import io.reactivex.Scheduler;

import javax.inject.Named;

/**
 * Bindings marked Auth are created once per AuthComponent instance.
 */
@Auth
@Component(dependencies = {ApplicationComponent.class},
        modules = {AuthModule.class})
public interface AuthComponent {
    // Injection is keyed to BaseActivity, so only fields declared on BaseActivity and its
    // superclasses are filled, not fields added by subclasses.
    void inject(BaseActivity baseActivity);

    Context context();

    Navigator navigator();

    IUserRepository providesUserRepository();

    // Passed through from ApplicationComponent's qualified Scheduler; without the same qualifier,
    // Dagger would look for a different binding.
    @Named("ThreadExecutor")
    Scheduler threadExecutor();

    PostExecutionThread postExecutionThread();

    // Dependents get GetUserComponentSync through this method. It is built from AuthModule or from
    // an @Inject constructor, using the bindings available here.
    GetUserComponentSync providesUserComponentSync();

    FileUtil fileUtil();

    ISessionCache sessionCache();

    IExternalStorageState externalStorageState();

    UserModelDataMapper userModelDataMapper();

    EventBus eventBus();

    @Named("UiEventBus")
    EventBus UiEventBus();

    IJsonParser jsonParser();

    @Component.Factory
    interface Factory {
        /**
         * Takes an already built ApplicationComponent, such as the one
         * AndroidApplication.getApplicationComponent returns.
         */
        AuthComponent create(ApplicationComponent applicationComponent);
    }
}
