package com.cydevan.presentation.navigation.screen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator
import com.cydevan.presentation.view.fragment.library.ReviewBookFragment
import com.cydevan.presentation.view.views.BottomNavView

/**
 * bookId is held until activityCreated packs it into the fragment's arguments.
 */
class ReviewBook(private val bookId : String) : Screen {
    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        // Both the main activity and the book description activity reuse the current activity. Any
        // other activity goes through createMainActivity.
        if(activity.javaClass.simpleName.contains("MainActivity") ||
                activity.javaClass.simpleName.contains("BookLongDescriptionActivity")){
            navigator.activityCreated(activity)
        } else {
            navigator.createMainActivity(activity)
        }
    }

    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) {

        val args = Bundle()
        // The id is stored under the key bookID in the bundle handed to the fragment by setData,
        // so any rename must happen on both sides.
        args.putString("bookID", bookId)


        fb.create(ReviewBookFragment::class.java)
                .addToBackStack(javaClass.simpleName)
                .setData(args)
                .commit()
    }

    override fun updateBottomNav(view: BottomNavView) {
        // No nav item is marked active for this screen, so the previous selection is left as it
        // was. Only translation behavior is enabled.
        view.setBehaviorTranslationEnabled(true)
    }

}
