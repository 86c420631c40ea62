/*
 * Toolbar manager for the browse screen that only adds a "Browse" title after the base setup,
 * leaving menu creation to the base class.
 */
package com.cydevan.presentation.view.toolbar;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * Instance to manage specifics for browse toolbar
 */

public class BrowseToolbarManager extends ToolbarManager {

    @Inject
    public BrowseToolbarManager(){}

    @Override
    public void activityCreated(AppCompatActivity activity) {
        super.activityCreated(activity);

        setupToolbar("Browse");
    }

}
