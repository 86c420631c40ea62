/*
 * Settings toolbar manager that titles the toolbar "Settings" after the base setup, passing the
 * same three flags as the now-playing and description managers.
 */
package com.cydevan.presentation.view.toolbar;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * Instance to manage specifics for settings toolbar
 */

public class PreferencesToolbarManager extends ToolbarManager {

    @Inject
    public PreferencesToolbarManager(){
    }

    @Override
    public void activityCreated(AppCompatActivity appCompatActivity) {
        super.activityCreated(appCompatActivity);

        setupToolbar("Settings", true, false, true);
    }
}
