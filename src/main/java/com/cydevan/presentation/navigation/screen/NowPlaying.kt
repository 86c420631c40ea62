package com.cydevan.presentation.navigation.screen

import androidx.appcompat.app.AppCompatActivity
import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator

class NowPlaying : Screen {
    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        // The else branch throws UnsupportedOperationException for any activity whose simple name
        // contains none of the three substrings checked below.
        when {
            // Names are matched by substring, so from the description or bookmark activity the
            // current activity is only finished and no new one is started.
            activity.javaClass.simpleName.contains("BookLongDescription") -> activity.finish()
            activity.javaClass.simpleName.contains("TrackListBookmarkActivity") -> activity.finish()
            activity.javaClass.simpleName.contains("MainActivity") -> navigator.createNowPlayingActivity(activity)
            else -> throw UnsupportedOperationException("Operation is not available!!!")
        }

    }

    /**
     * Does nothing, so no fragment is built for this screen when its activity is created.
     */
    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) = Unit
}
