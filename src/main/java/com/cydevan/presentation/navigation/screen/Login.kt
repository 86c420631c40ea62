/*
 * Navigation screen for signing in. It is hosted in MainActivity, reused or created through the
 * navigator, and activityCreated pushes LoginFragment onto the back stack, calling replaceAllWith
 * first when repaceAll is true.
 */
package com.cydevan.presentation.navigation.screen

import androidx.appcompat.app.AppCompatActivity

import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator
import com.cydevan.presentation.view.fragment.account.LoginFragment
import com.cydevan.presentation.view.views.BottomNavView

/**
 * This one is pretty simplple and basically instructs the system to use the LoginFragment
 */
class Login(private val repaceAll: Boolean = false) : Screen {

    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        if (activity.javaClass.simpleName.contains("MainActivity")) {
            navigator.activityCreated(activity)
        } else {
            // The calling activity is not finished here, unlike in Library.
            navigator.createMainActivity(activity)
        }
    }

    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) {
        // repaceAll defaults to false, so a plain Login() only adds to the stack, while
        // Login(true) goes through replaceAllWith before the commit.
        if (repaceAll) {
            fb.create(LoginFragment::class.java).addToBackStack(this.javaClass.simpleName).replaceAllWith().commit()
        } else {
            fb.create(LoginFragment::class.java).addToBackStack(this.javaClass.simpleName).commit()
        }
    }

    override fun updateBottomNav(view: BottomNavView) {
        view.setActiveNavItem(4)
        view.setBehaviorTranslationEnabled(false)
    }

}
