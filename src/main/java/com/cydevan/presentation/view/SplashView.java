package com.cydevan.presentation.view;

import com.cydevan.presentation.navigation.screen.Screen;

/**
 * The splash screen, driven by SplashPresenter: opens the screen of the launching URL, else the library.
 */
public interface SplashView {
    Screen getLaunchedURLScreen();

    void goTo(Screen screen);

    void goToLibraryView();
}
