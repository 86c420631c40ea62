/*
 * Navigation screen that hosts library filtering in its own LibraryFilterActivity, which the
 * navigator creates unless it is already current.
 */
package com.cydevan.presentation.navigation.screen

import androidx.appcompat.app.AppCompatActivity

import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator

/**
 * Navigation screen fro Filter Library screen
 */
class FilterLibrary : Screen {
    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        if (activity.javaClass.simpleName.contains("LibraryFilterActivity")) {
            navigator.activityCreated(activity)
        } else {
            navigator.createFilterLibraryActivity(activity)
        }
    }

    /**
     * Left empty, so no fragment is pushed when the activity reports that it is created.
     */
    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) {

    }
}
