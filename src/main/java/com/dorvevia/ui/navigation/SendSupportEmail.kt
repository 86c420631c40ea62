/*
 * Opens a chooser of mail apps addressed to the support email string resource.
 */
package com.dorvevia.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cydevan.R

class SendSupportEmail(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // ACTION_SENDTO with a mailto URI narrows matching apps to those that accept mail
        // addresses; the null fragment adds nothing after the address.
        val intent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts(
                "mailto",
                context.getString(R.string.support_email_address),
                null
            )
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        intent.putExtra(Intent.EXTRA_TEXT, "")
        context.startActivity(
            Intent.createChooser(
                intent,
                "Choose an Email client :"
            )
        )
    }
}
