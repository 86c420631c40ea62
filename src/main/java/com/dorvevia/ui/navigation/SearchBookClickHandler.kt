/*
 * Opens the about screen for a tapped search result, building the route from the book's title and
 * id.
 */
package com.dorvevia.ui.navigation

import androidx.navigation.NavController
import com.dorvevia.domain.book.model.GridBook

class SearchBookClickHandler(val navController: NavController) : (GridBook) -> Unit {

    override fun invoke(book: GridBook) {
        navController.navigate(
            route = LeafScreen.SearchBookAbout.createRoute(
                book.title,
                book.bookId
            )
        )
    }
}
