/*
 * Navigation screen that shows AccountSummeryFragment. goToActivity reuses the current
 * MainActivity or asks the navigator to create one, then activityCreated pushes the fragment onto
 * the back stack.
 */
package com.cydevan.presentation.navigation.screen

import androidx.appcompat.app.AppCompatActivity

import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator
import com.cydevan.presentation.view.fragment.account.AccountSummeryFragment
import com.cydevan.presentation.view.views.BottomNavView

class AccountSummery : Screen {
    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        // The match is a substring test on the simple name, so any activity class whose name
        // contains MainActivity counts.
        if (activity.javaClass.simpleName.contains("MainActivity")) {
            navigator.activityCreated(activity)
        } else {
            navigator.createMainActivity(activity)
        }
    }

    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) {
        // The back-stack entry is named after this class, AccountSummery.
        fb.create(AccountSummeryFragment::class.java).addToBackStack(this.javaClass.simpleName).commit()
    }

    override fun updateBottomNav(view: BottomNavView) {
        view.setActiveNavItem(4)
        view.setBehaviorTranslationEnabled(false)
    }

}
