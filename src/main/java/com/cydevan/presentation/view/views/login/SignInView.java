package com.cydevan.presentation.view.views.login;

import com.cydevan.presentation.view.views.LoadDataView;

/**
 * A sign-in screen, driven by SignInPresenter.
 */
public interface SignInView extends LoadDataView {
    void goToLibraryView();

    void flushActivityInjector();

    void blurDefaultAvatar();
}
