/*
 * Opens the Facebook address stored in string resources by starting an ACTION_VIEW intent, so the
 * system resolves which app handles it.
 */
package com.dorvevia.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cydevan.R

class OpenFacebookUrl(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(context.getString(R.string.facebook_url))

        context.startActivity(intent)
    }
}
