/*
 * Opens the FAQ address stored in string resources by starting an ACTION_VIEW intent, so the
 * system resolves the handler.
 */
package com.dorvevia.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cydevan.R

class OpenFaqUrl(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(context.getString(R.string.faq_url))

        context.startActivity(intent)
    }
}
