package com.cydevan.presentation.navigation.screen

import androidx.appcompat.app.AppCompatActivity
import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator
import com.cydevan.presentation.view.fragment.WishListFragment
import com.cydevan.presentation.view.views.BottomNavView

class WishList : Screen {
    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        // From the main activity, the current activity is reused. From any other activity,
        // createMainActivity is called first.
        if(activity.javaClass.simpleName.contains("MainActivity")){
            navigator.activityCreated(activity)
        } else {
            navigator.createMainActivity(activity)
        }
    }

    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) {
        // The back stack entry takes this class's simple name, WishList.
        fb.create(WishListFragment::class.java)
                .addToBackStack(javaClass.simpleName)
                .commit()
    }

    override fun updateBottomNav(view: BottomNavView) {
        // Index 1 is marked active and translation behavior is enabled.
        view.setActiveNavItem(1)
        view.setBehaviorTranslationEnabled(true)
    }
}
