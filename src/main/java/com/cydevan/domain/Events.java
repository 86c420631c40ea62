/*
 * Event kinds covering bookmarks, the active book, the library, the user, downloads, audio
 * playback, the wishlist and book details or purchase.
 */
package com.cydevan.domain;

public enum Events {
    BOOKMARK_CHANGED,
    ACTIVE_BOOK_CHANGED,
    LIBRARY_CHANGED,
    USER_PREFS_UPDATED,
    USER_CHANGED,
    TRACK_LIST_CHANGED,

    DOWNLOAD_COMPLETE,
    DOWNLOAD_TRACK_COMPLETE,
    DOWNLOAD_STARTED,

    PAUSED_AUDIO,
    DOWNLOAD_TRACK_STARTED,

    AUDIO_TRACK_CHANGED,
    AUDIO_SEEKED,

    WISHLIST_CHANGED,

    DO_NOT_DOWNLOAD,

    BOOK_LONG_DESCRIPTION_CHANGE,
    BOOK_PURCHASED,
}
