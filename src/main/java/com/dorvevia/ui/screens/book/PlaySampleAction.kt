package com.dorvevia.ui.screens.book

import com.dorvevia.domain.book.state.ActiveBook

internal class PlaySampleAction(
    private val loadAndPlaySample: (String) -> Unit,
    private val bookInfoState: ActiveBook
) : () -> Unit {
    override fun invoke() {
        // Requires a book with a non-null sample URL, otherwise !! throws NullPointerException.
        loadAndPlaySample(bookInfoState.book?.sampleUrl!!)
    }
}
