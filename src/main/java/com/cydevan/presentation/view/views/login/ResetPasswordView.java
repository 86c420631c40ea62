package com.cydevan.presentation.view.views.login;

import com.cydevan.presentation.view.views.LoadDataView;

/**
 * The reset-password form, driven by ResetPasswordPresenter.
 */
public interface ResetPasswordView extends LoadDataView {
    void goToRootLoginView();
}
