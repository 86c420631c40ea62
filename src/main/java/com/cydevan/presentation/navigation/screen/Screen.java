/*
 * Contract for a navigation destination that sets up its activity's fragments and starts that
 * activity from another one.
 */
package com.cydevan.presentation.navigation.screen;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevan.presentation.navigation.FragmentBuilder;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.view.views.BottomNavView;

public interface Screen {

    void activityCreated(FragmentBuilder fragmentBuilder, Navigator navigator);

    void goToActivity(Navigator navigator, AppCompatActivity currentActivity);

    /**
     * The default is empty, so screens without a bottom bar can skip it.
     */
    default void updateBottomNav(BottomNavView bottomNav) {
    }
}
