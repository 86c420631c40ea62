package com.cydevan.presentation.view.views.login;

import com.cydevan.presentation.view.views.LoadDataView;

/**
 * The create-account form, driven by CreateAccountPresenter.
 */
public interface CreateAccountView extends LoadDataView {
    void goToRootLoginView();
}
