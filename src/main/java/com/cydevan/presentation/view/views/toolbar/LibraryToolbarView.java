package com.cydevan.presentation.view.views.toolbar;

/**
 * The library's toolbar, titled by LibraryToolbarPresenter.
 */
public interface LibraryToolbarView extends ToolbarView {
}
