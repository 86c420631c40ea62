package com.dorvevia.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.model.LibraryBook
import com.dorvevia.ui.components.core.DropDownMenu
import com.dorvevia.ui.utils.MenuItem

/**
 * Dropdown of actions for one library book.
 */
internal class LibraryItemMenu(
    private val item: LibraryBook,
    private val onMenuItemClick: (MenuItem, LibraryBook) -> Unit,
) {
    @Composable
    operator fun invoke(book: LibraryBook) {
        DropDownMenu(
            items = createLibraryPopupMenuItems(item),
            modifier = Modifier
                .padding(top = 4.dp)
                .testTag("LIBRARY_GRID_CARD_MENU_TEST_TAG"),
            onMenuSelected = MenuItemSelected(onMenuItemClick, item)
        )
    }
}
