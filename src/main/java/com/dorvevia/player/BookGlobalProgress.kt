package com.dorvevia.player

import com.dorvevia.domain.book.model.GlobalPlayProgress

/**
 * The player's name for a book's global play progress.
 */
typealias BookGlobalProgress = GlobalPlayProgress
