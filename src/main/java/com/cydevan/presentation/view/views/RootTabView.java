/*
 * Declares a single call that sets up a page adapter.
 */
package com.cydevan.presentation.view.views;

public interface RootTabView {

    void setupPageAdapter();
}
