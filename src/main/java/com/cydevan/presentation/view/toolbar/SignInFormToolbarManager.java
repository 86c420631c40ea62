/*
 * Binds the toolbar through the base class, then sets it up with an empty, hidden title.
 */
package com.cydevan.presentation.view.toolbar;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

public class SignInFormToolbarManager extends ToolbarManager {

    @Inject
    public SignInFormToolbarManager() {
    }

    @Override
    public void activityCreated(AppCompatActivity activity) {
        super.activityCreated(activity);
        // Must come after super.activityCreated, which binds toolbar and stores the activity that
        // setupToolbar needs.
        setupToolbar("", false, true, false);
    }
}
