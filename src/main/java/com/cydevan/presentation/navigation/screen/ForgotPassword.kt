/*
 * Navigation screen for password reset. It is hosted in MainActivity, reused or created through
 * the navigator, and activityCreated pushes ResetPasswordFragment onto the back stack under the
 * name ForgotPassword.
 */
package com.cydevan.presentation.navigation.screen

import androidx.appcompat.app.AppCompatActivity

import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator
import com.cydevan.presentation.view.fragment.account.ResetPasswordFragment
import com.cydevan.presentation.view.views.BottomNavView

/**
 * This Navigation Screen class tells the system what fragment to use
 */
class ForgotPassword : Screen {
    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        if (activity.javaClass.simpleName.contains("MainActivity")) {
            navigator.activityCreated(activity)
        } else {
            navigator.createMainActivity(activity)
        }
    }

    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) {
        fb.create(ResetPasswordFragment::class.java).addToBackStack(this.javaClass.simpleName).commit()
    }

    /**
     * Marks bottom nav item 4 active and disables behavior translation, the same as Login and
     * CreateAccount.
     */
    override fun updateBottomNav(view: BottomNavView) {
        view.setActiveNavItem(4)
        view.setBehaviorTranslationEnabled(false)
    }
}
