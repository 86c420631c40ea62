/*
 * Adds error display and retry controls to the loading calls of LoadDataView.
 */
package com.cydevan.presentation.view.views;

public interface LoadCloudDataView extends LoadDataView {

    void showError(Exception e);

    void showRetry();

    void hideRetry();
}
