/*
 * Navigation screen for account creation. Inside MainActivity the navigator is told the activity
 * is ready, and elsewhere it creates MainActivity. activityCreated then pushes
 * CreateAccountFragment onto the back stack.
 */
package com.cydevan.presentation.navigation.screen

import androidx.appcompat.app.AppCompatActivity

import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator
import com.cydevan.presentation.view.fragment.account.CreateAccountFragment
import com.cydevan.presentation.view.views.BottomNavView

/**
 * Not much to explain here.  This just instructs the navigator what to do in which situation
 */
class CreateAccount : Screen {

    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        if (activity.javaClass.simpleName.contains("MainActivity")) {
            navigator.activityCreated(activity)
        } else {
            navigator.createMainActivity(activity)
        }
    }

    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) {
        fb.create(CreateAccountFragment::class.java).addToBackStack(this.javaClass.simpleName).commit()
    }

    override fun updateBottomNav(view: BottomNavView) {
        // Uses the same bottom nav item, 4, as AccountSummery, ForgotPassword and Login, with
        // behavior translation off.
        view.setActiveNavItem(4)
        view.setBehaviorTranslationEnabled(false)
    }

}
