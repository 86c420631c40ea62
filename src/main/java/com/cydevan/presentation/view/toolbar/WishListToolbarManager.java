/*
 * Binds the toolbar through the base class, then shows the fixed title Wishlist with the defaults
 * of the one-argument setupToolbar.
 */
package com.cydevan.presentation.view.toolbar;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

public class WishListToolbarManager extends ToolbarManager {

    @Inject
    public WishListToolbarManager() {
    }

    @Override
    public void activityCreated(AppCompatActivity activity) {
        super.activityCreated(activity);
        setupToolbar("Wishlist");
    }
}
