package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.mapToDbBook
import com.dorvevia.db.save
import com.dorvevia.networking.data.LibraryBookResponse
import com.dorvevia.redux.AppState

suspend fun saveLibraryBook(
    libraryMap: Map<String, LibraryBookResponse>,
    sku: String,
    appState: AppState,
    db: BlackstoneDB,
) {
    // An sku missing from the map, or a response that maps to null, saves nothing and returns
    // without error.
    val model = libraryMap.get(sku) ?: return
    val dbBook = model.mapToDbBook(appState.userState.currentUser.id) ?: return
    dbBook.save(db)
}
