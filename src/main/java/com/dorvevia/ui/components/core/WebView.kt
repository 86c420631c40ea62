/*
 * Embeds an Android WebView in Compose that fills its parent and loads the given URL with a
 * store-code header when the view is created.
 */
package com.dorvevia.ui.components.core

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.cydevan.R

@Composable
fun BSAWebView(url: String) {
    AndroidView(factory = { context ->
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A plain WebViewClient keeps link navigation inside this view.
            webViewClient = WebViewClient()
            val storeCode = resources.getString(R.string.store_code)
            loadUrl(url, mapOf("X-API-STORE-CODE" to storeCode))
        }
    })
}
