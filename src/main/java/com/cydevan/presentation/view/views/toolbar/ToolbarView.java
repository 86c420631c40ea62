package com.cydevan.presentation.view.views.toolbar;

/**
 * A screen's toolbar.
 */
public interface ToolbarView {
    void setupToolbar(String title);
}
