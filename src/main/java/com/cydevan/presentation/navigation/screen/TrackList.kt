package com.cydevan.presentation.navigation.screen

import androidx.appcompat.app.AppCompatActivity
import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator
import com.cydevan.presentation.view.fragment.nowplaying.TrackListFragment

class TrackList : Screen {
    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        // Inside the bookmark activity, a FragmentBuilder is made from that activity and this
        // screen's activityCreated is called directly, without going through the navigator.
        if (activity.javaClass.simpleName.contains("TrackListBookmarkActivity")){
            activityCreated(FragmentBuilder(activity), navigator)
        } else{
            navigator.createTrackListBookmarkActivity(activity)
        }

    }

    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) {
        // No addToBackStack call is made here, unlike the screens shown in the main activity.
        fb.create(TrackListFragment::class.java).commit()
    }

}
