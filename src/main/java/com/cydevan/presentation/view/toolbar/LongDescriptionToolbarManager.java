package com.cydevan.presentation.view.toolbar;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevan.R;

import javax.inject.Inject;

/**
 * Instance to manage specifics for book description toolbar
 */

public class LongDescriptionToolbarManager extends ToolbarManager {

    /**
     * True when the description sits inside the browse view; in that case the toolbar is never
     * changed here.
     */
    private boolean shownInBrowsView;

    @Inject
    public LongDescriptionToolbarManager(){
    }

    /**
     * Call this before setBookTitle, because setBookTitle reads the flag stored here.
     */
    public void activityCreated(AppCompatActivity appCompatActivity, boolean shownInBrowsView) {
        super.activityCreated(appCompatActivity);

        // description will be shown in browse view or fullscreen so toolbar will be different
        this.shownInBrowsView = shownInBrowsView;

        if(!shownInBrowsView){
            setupToolbar("Book Description", true, false, true);
        }

    }

    /**
     * Replaces the "Book Description" title with the book title, but only in fullscreen mode.
     */
    public void setBookTitle(String title) {
        if(!shownInBrowsView){
            setupToolbar(title, true, false, true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        activityOption.ifSome(activity-> menuInflater.inflate(R.menu.long_description_menu, menu));
    }
}
