package com.cydevan.presentation.navigation.screen

import androidx.appcompat.app.AppCompatActivity
import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator
import com.cydevan.presentation.view.fragment.PreferencesFragment
import com.cydevan.presentation.view.views.BottomNavView

class Preferences : Screen {
    /**
     * From any activity whose simple name contains MainActivity, the current activity is reused
     * through navigator.activityCreated. From every other activity, createMainActivity is called
     * instead.
     */
    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        if (activity.javaClass.simpleName.contains("MainActivity")) {
            navigator.activityCreated(activity)
        } else {
            navigator.createMainActivity(activity)
        }
    }

    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) {
        // The back stack entry is named after this class's simple name, Preferences, so each
        // screen's entry has a distinct name.
        fb.create(PreferencesFragment::class.java)
                .addToBackStack(javaClass.simpleName)
                .commit()
    }

    override fun updateBottomNav(view: BottomNavView) {
        // Item index 4 is marked active, the same index the sign-in form screen uses.
        view.setActiveNavItem(4)
        view.setBehaviorTranslationEnabled(true)
    }
}
