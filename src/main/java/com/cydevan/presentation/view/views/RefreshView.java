/*
 * Declares showing and hiding a refresh spinner and toggling a filter overlay.
 */
package com.cydevan.presentation.view.views;

public interface RefreshView {

    void showRefreshSpinner();

    void hideRefreshSpinner();

    void showFilterOverlay(boolean isEnabled);
}
