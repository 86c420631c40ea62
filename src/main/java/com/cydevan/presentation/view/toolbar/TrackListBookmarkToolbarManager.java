/*
 * Sets up a toolbar with an empty, hidden title and a close icon as the home-as-up indicator.
 * Callers can also start an action mode on the bound toolbar.
 */
package com.cydevan.presentation.view.toolbar;

import android.view.ActionMode;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevan.R;

import javax.inject.Inject;

public class TrackListBookmarkToolbarManager extends ToolbarManager {


    @Inject
    public TrackListBookmarkToolbarManager() {
    }

    @Override
    public void activityCreated(AppCompatActivity activity) {
        super.activityCreated(activity);
        setupToolbar("", false, false, true);
        // Must run after setupToolbar, because actionBarOption is filled only there. If it ran
        // earlier, the Option would be empty and the icon would be skipped.
        actionBarOption.ifSome(actionBar-> actionBar.setHomeAsUpIndicator(R.drawable.ic_close));
    }

    public ActionMode startActionMode(ActionMode.Callback callback) {
        return toolbar.startActionMode(callback);
    }
}
