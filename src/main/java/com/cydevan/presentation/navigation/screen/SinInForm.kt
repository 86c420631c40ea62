package com.cydevan.presentation.navigation.screen

import androidx.appcompat.app.AppCompatActivity
import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator
import com.cydevan.presentation.view.fragment.account.SignInFormFragment
import com.cydevan.presentation.view.views.BottomNavView

class SinInForm : Screen {
    /**
     * Like the other main-activity screens, the current activity is reused when its name contains
     * MainActivity. Otherwise createMainActivity is called.
     */
    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        if(activity.javaClass.simpleName.contains("MainActivity")){
            navigator.activityCreated(activity)
        } else {
            navigator.createMainActivity(activity)
        }
    }

    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) {
        // The fragment is added with the back stack name SinInForm, taken from this class's simple
        // name.
        fb.create(SignInFormFragment::class.java)
                .addToBackStack(javaClass.simpleName)
                .commit()
    }

    override fun updateBottomNav(view: BottomNavView) {
        view.setActiveNavItem(4)
        // Translation behavior is turned off here, unlike the other screens that set the nav bar,
        // while item 4 stays active as it does for Preferences.
        view.setBehaviorTranslationEnabled(false)
    }
}
