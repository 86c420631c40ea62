/*
 * Adds retry, page requests and configuration-change handling to the view presenter contract.
 */
package com.cydevan.presentation.presenter;

public interface BrowsViewPresenter<T> extends ViewPresenter<T> {
    void onRetryClick();
    void requestPage(int currentPage);
    void onConfigChanged();
}
