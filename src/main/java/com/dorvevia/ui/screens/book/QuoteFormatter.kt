/*
 * Implements the function type so it can be passed as a function, joining the quote and a dash
 * with the attribution, or nothing if that is null.
 */
package com.dorvevia.ui.screens.book

import com.dorvevia.networking.data.QuoteResponse

internal object QuoteFormatter : (QuoteResponse) -> CharSequence {
    override fun invoke(quoteInfo: QuoteResponse): CharSequence {
        return "${quoteInfo.quote} — ${quoteInfo.attr ?: ""}"
    }
}
