/*
 * Renders a book's bookmarks as a scrolling list, or an empty-state message once loading has
 * finished with no bookmarks. Each row shows the track name and position, the bookmark date with
 * an icon, an optional note, and a menu for editing the note or deleting the bookmark. Taps and
 * long presses go to TrackBookmarkRow, which reports them through onPress and onLongPress as
 * MultiSelectData. The view keeps no state of its own and only forwards events to its caller.
 */
package com.dorvevia.ui.screens.book

import com.soywiz.klock.days
import com.soywiz.klock.DateTimeTz
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.model.BookmarkDao
import com.dorvevia.domain.book.model.MultiSelectData
import com.dorvevia.domain.book.state.BookmarkState
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.ui.components.EmptyViewMessage
import com.dorvevia.ui.components.TrackBookmarkRow
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.utils.Delete
import com.dorvevia.ui.utils.EditNote
import com.dorvevia.utils.bookmarkFormat
import com.cydevan.R

/**
 * Preview with three sample bookmarks dated 20, 28 and 26 days before the current local time, so
 * the date line shows varied values.
 */
@Preview
@Composable
fun BookmarkViewPreview() {
    DownpourTheme {
        BookmarkView(
            BookmarkState(LoadingState.FINISHED, listOf(BookmarkDao(0L, "",
                PlayTime(109843L),
                "Track 1", DateTimeTz.nowLocal() - 20.days, ""), BookmarkDao(0L, "",
                PlayTime(345345L),
                "Track 5", DateTimeTz.nowLocal() - 28.days, ""), BookmarkDao(0L, "",
                PlayTime(2346L),
                "Track 5", DateTimeTz.nowLocal() - 26.days, ""))))
    }
}

@Composable
fun BookmarkView(
    bookmarkState: BookmarkState,
    onLongPress: (MultiSelectData<BookmarkDao>) -> Unit = {},
    onPress: (MultiSelectData<BookmarkDao>) -> Unit = {},
    onDelete: (bookmarkId: Long) -> Unit = {},
    onEditNote: (BookmarkDao) -> Unit = {},
) {
    // Both conditions are needed: while loading is still running, an empty list falls through to
    // an empty LazyColumn instead of the empty-state message.
    if (bookmarkState.loadingState == LoadingState.FINISHED && bookmarkState.bookmarks.isEmpty()) {
        EmptyViewMessage("Bookmarks")
    } else {
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
        ) {
            // Each row's key is the bookmark's hash code, so Compose matches rows across
            // recompositions by that value rather than by list position.
            items(
                items = bookmarkState.bookmarks,
                key = { it.hashCode() }) { bookmark ->
                TrackBookmarkRow(
                    item =  bookmark,
                    onTap = onPress,
                    onLongPress = onLongPress) {
                    Column {
                        // The heading joins the track name and the bookmark's play position,
                        // formatted by PlayTime, with a bullet separator.
                        Text(
                            text = bookmark.trackName + " \u2022 " + bookmark.position.format(),
                            color = DownpourTheme.colors.textPrimary,
                            style = MaterialTheme.typography.body1
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                modifier = Modifier.padding(top = 2.dp, end = 4.dp),
                                painter = painterResource(id = R.drawable.ic_bookmark),
                                contentDescription = null,
                                tint = DownpourTheme.colors.textSecondary
                            )
                            // The date text comes from the bookmarkFormat extension on the
                            // bookmark's date.
                            Text(
                                text = bookmark.date.bookmarkFormat(),
                                color = DownpourTheme.colors.textSecondary,
                                style = MaterialTheme.typography.subtitle1
                            )
                        }
                        // The note line is added only when the note has text, so a bookmark
                        // without a note keeps a two-line row.
                        if (bookmark.note.isNotEmpty()) {
                            Text(
                                modifier = Modifier.padding(top = 6.dp),
                                text = bookmark.note,
                                color = DownpourTheme.colors.textSecondary,
                                style = MaterialTheme.typography.body2
                            )
                        }
                    }
                    // The menu sits inside the row content after the text column. Choosing
                    // EditNote passes the whole bookmark, choosing Delete passes only its id, and
                    // any other option is ignored.
                    com.dorvevia.ui.components.core.DropDownMenu(
                        menuItems = listOf(EditNote, Delete),
                        onClick = { option ->
                            if(option == EditNote) {
                                onEditNote(bookmark)
                            } else if(option == Delete) {
                                onDelete(bookmark.id)
                            }
                        }
                    )
                }
            }
        }
    }
}
