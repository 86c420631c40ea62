package com.cydevan.presentation.view.activity;

import android.os.Bundle;

import com.cydevan.DI.components.DaggerAuthComponent;
import com.cydevan.DI.components.DaggerSplashActivityComponent;
import com.cydevan.presentation.navigation.screen.Library;
import com.cydevan.presentation.navigation.screen.Screen;
import com.cydevan.presentation.presenter.SplashPresenter;
import com.cydevan.presentation.view.SplashView;

import javax.inject.Inject;

/**
 * First screen: SplashPresenter sets up the user, then the library (or the screen of the launching
 * URL) opens.
 */
public class SplashActivity extends BaseActivity implements SplashView {

    @Inject
    SplashPresenter splashPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeInjector();
        splashPresenter.viewCreated(this);
    }

    /**
     * Injects from the auth component only; no session is needed before the user is set up.
     */
    @Override
    public void initializeInjector() {
        DaggerSplashActivityComponent.factory()
                .create(DaggerAuthComponent.factory().create(getApplicationComponent()), this)
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        splashPresenter.viewResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        splashPresenter.viewDetached();
    }

    /**
     * The app declares no links, so a launch never carries a screen of its own.
     */
    @Override
    public Screen getLaunchedURLScreen() {
        return null;
    }

    @Override
    public void goTo(Screen screen) {
        navigator.goTo(screen, this);
    }

    @Override
    public void goToLibraryView() {
        // Library opens MainActivity and finishes this one.
        navigator.goTo(new Library(), this);
    }
}
