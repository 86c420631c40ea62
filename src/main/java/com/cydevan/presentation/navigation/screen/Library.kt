/*
 * Navigation screen for the library. It runs in MainActivity and pushes LibraryRootFragment, and
 * when replaceAll is set the builder's replaceAllWith is applied before the commit.
 */
package com.cydevan.presentation.navigation.screen

import androidx.appcompat.app.AppCompatActivity

import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator
import com.cydevan.presentation.view.fragment.library.LibraryRootFragment
import com.cydevan.presentation.view.views.BottomNavView

class Library(private var replaceAll: Boolean  = false) : Screen {

    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        if (activity.javaClass.simpleName.contains("MainActivity")) {
            navigator.activityCreated(activity)
        } else {
            navigator.createMainActivity(activity)
            // Unlike the other MainActivity screens here, the calling activity is finished right
            // after MainActivity is requested.
            activity.finish()
        }
    }

    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) {
        if (replaceAll) {
            fb.create(LibraryRootFragment::class.java).addToBackStack(this.javaClass.simpleName).replaceAllWith().commit()
        } else {
            fb.create(LibraryRootFragment::class.java).addToBackStack(this.javaClass.simpleName).commit()
        }
    }

    override fun updateBottomNav(view: BottomNavView) {
        // Highlights bottom nav item 2.
        view.setActiveNavItem(2)
        view.setBehaviorTranslationEnabled(true)
    }

}
