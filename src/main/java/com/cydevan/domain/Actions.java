/*
 * Named actions: adding a bookmark, stopping audio playback or a download.
 */
package com.cydevan.domain;

public enum Actions {
    ADD_BOOKMARK, STOP_AUDIO_PLAYER, STOP_DOWNLOAD
}
