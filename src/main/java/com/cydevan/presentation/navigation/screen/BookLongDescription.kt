/*
 * Navigation screen for a book's long description. goToActivity picks the host: a
 * BookLongDescriptionActivity when showInLongDescriptionActivity is set and one is not already
 * current, and otherwise MainActivity, reused or created. activityCreated then passes the book id
 * and the shownInBrowsView flag to BookLongDescriptionFragment in a Bundle.
 */
package com.cydevan.presentation.navigation.screen

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.cydevan.presentation.navigation.FragmentBuilder
import com.cydevan.presentation.navigation.Navigator
import com.cydevan.presentation.view.fragment.library.BookLongDescriptionFragment
import com.cydevan.presentation.view.views.BottomNavView

class BookLongDescription @JvmOverloads constructor(
    private val bookId: String,
    private val showInLongDescriptionActivity: Boolean = false,
    private val shownInBrowsView: Boolean = false
) :
    Screen {

    override fun goToActivity(navigator: Navigator, activity: AppCompatActivity) {
        // Example: with the flag true inside MainActivity, the description activity is created;
        // with the flag true inside BookLongDescriptionActivity, control falls to the else branch
        // and createMainActivity is called.
        if (showInLongDescriptionActivity && !(activity.javaClass.simpleName.contains("BookLongDescriptionActivity"))) {
            navigator.createBookLongDescriptionActivity(activity)
        } else {
            if (activity.javaClass.simpleName.contains("MainActivity")) {
                navigator.activityCreated(activity)
            } else {
                navigator.createMainActivity(activity)
            }
        }

    }

    override fun activityCreated(fb: FragmentBuilder, navigator: Navigator) {
        val b = Bundle()
        b.putString("bookID", bookId)
        b.putBoolean("shownInBrowsView", shownInBrowsView)
        fb.create(BookLongDescriptionFragment::class.java).addToBackStack(this.javaClass.simpleName).setData(b).commit()
    }

    override fun updateBottomNav(view: BottomNavView) {
        view.setBehaviorTranslationEnabled(true)
    }
}
