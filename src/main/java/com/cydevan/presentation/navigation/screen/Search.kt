package com.cydevan.presentation.navigation.screen

import androidx.appcompat.app.AppCompatActivity
import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator
import com.cydevan.presentation.view.fragment.SearchFragment
import com.cydevan.presentation.view.views.BottomNavView

class Search : Screen {
    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        // The current activity is reused when its name contains MainActivity. Otherwise the main
        // activity is created first.
        if(activity.javaClass.simpleName.contains("MainActivity")){
            navigator.activityCreated(activity)
        } else {
            navigator.createMainActivity(activity)
        }
    }

    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) {
        // The back stack entry is named Search, after this class.
        fb.create(SearchFragment::class.java)
                .addToBackStack(javaClass.simpleName)
                .commit()
    }

    override fun updateBottomNav(view: BottomNavView) {
        // Index 3 is marked active, which differs from the wish list's 1 and the 4 shared by
        // preferences and sign-in.
        view.setActiveNavItem(3)
        view.setBehaviorTranslationEnabled(true)
    }
}
