/*
 * Declares the two calls that show and hide a loading indicator.
 */
package com.cydevan.presentation.view.views;

public interface LoadDataView {

    void showLoading();

    void hideLoading();
}
