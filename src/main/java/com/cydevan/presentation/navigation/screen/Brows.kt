/*
 * Navigation screen for BrowsFragment. It runs in MainActivity, reusing the current one or having
 * the navigator create it, and pushes the fragment onto the back stack under the name Brows.
 */
package com.cydevan.presentation.navigation.screen

import androidx.appcompat.app.AppCompatActivity

import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator
import com.cydevan.presentation.view.fragment.BrowsFragment
import com.cydevan.presentation.view.views.BottomNavView

class Brows : Screen {

    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        if (activity.javaClass.simpleName.contains("MainActivity")) {
            navigator.activityCreated(activity)
        } else {
            navigator.createMainActivity(activity)
        }
    }

    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) {
        fb.create(BrowsFragment::class.java).addToBackStack(this.javaClass.simpleName).commit()
    }

    override fun updateBottomNav(view: BottomNavView) {
        // Highlights bottom nav item 0 and leaves behavior translation enabled.
        view.setActiveNavItem(0)
        view.setBehaviorTranslationEnabled(true)
    }

}
