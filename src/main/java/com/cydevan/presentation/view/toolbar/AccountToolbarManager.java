/*
 * Toolbar manager for the account screen: once the base class has taken the activity it titles the
 * toolbar "Account", and it adds the account menu only while an activity is held.
 */
package com.cydevan.presentation.view.toolbar;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevan.R;

import javax.inject.Inject;

/**
 * Instance to manage specifics for account toolbar
 */

public class AccountToolbarManager extends ToolbarManager {

    @Inject
    public AccountToolbarManager(){
    }

    @Override
    public void activityCreated(AppCompatActivity appCompatActivity) {
        super.activityCreated(appCompatActivity);

        setupToolbar("Account");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // activityOption is empty until an activity is attached, so a menu request before then
        // leaves the menu untouched.
        activityOption.ifSome(activity-> menuInflater.inflate(R.menu.account_menu, menu));
    }
}
