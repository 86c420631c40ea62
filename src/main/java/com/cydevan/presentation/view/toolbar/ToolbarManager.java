/*
 * Binds an activity's toolbar view and installs it as the support action bar, with a logo and
 * display flags. Subclasses call activityCreated, which stores the activity and binds toolbar
 * through ButterKnife, and then call setupToolbar. viewDetached clears the activity and releases
 * the binding. The activity and the action bar are kept in Option values, so setupToolbar touches
 * them only when they are present.
 */
package com.cydevan.presentation.view.toolbar;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cydevan.R;
import com.cydevan.presentation.view.views.toolbar.ToolbarView;

import javax.inject.Inject;

import polanski.option.Option;

public class ToolbarManager implements ToolbarView {

    protected Option<AppCompatActivity> activityOption = Option.none();
    protected Unbinder bind;
    /**
     * ButterKnife fills this in activityCreated and sets it back to null on unbind. setupToolbar
     * dereferences it before any check, so activityCreated must run first.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    protected Option<ActionBar> actionBarOption = Option.none();


    @Inject
    ToolbarManager() {

    }

    public void activityCreated(AppCompatActivity activity) {
        activityOption = Option.ofObj(activity);
        this.bind = ButterKnife.bind(this, activity);
    }

    public void viewDetached() {
        activityOption = Option.none();
        // The null check and the reset stop a second detach from calling unbind again, which would
        // throw.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    public void setupToolbar(String toolbarTitle, boolean isTitleVisible, boolean isDisplayHomeAsUpEnabled, boolean isHomeButtonEnabled){
        toolbar.setTitle(toolbarTitle);
        activityOption.ifSome((activity) -> {
            activity.setSupportActionBar(toolbar);
            // Read back after setSupportActionBar because getSupportActionBar may return null. In
            // that case the Option is empty and the settings below are skipped.
            actionBarOption = Option.ofObj(activity.getSupportActionBar());
            actionBarOption.ifSome(actionBar->  {
                actionBar.setLogo(R.drawable.ic_actionbar_logo);
                actionBar.setDisplayShowTitleEnabled(isTitleVisible);
                actionBar.setDisplayShowHomeEnabled(isDisplayHomeAsUpEnabled);
                actionBar.setHomeButtonEnabled(isDisplayHomeAsUpEnabled);
                actionBar.setDisplayHomeAsUpEnabled(isHomeButtonEnabled);
            });
        });
    }

    public  void onCreateOptionsMenu(Menu menu, MenuInflater inflater){}

    @Override
    public void setupToolbar(String toolbarTitle) {
        setupToolbar(toolbarTitle,true,false,false);
    }
}
