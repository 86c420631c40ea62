package com.dorvevia.player

// Content style extras
private const val CONTENT_STYLE_SUPPORTED = "android.media.browse.CONTENT_STYLE_SUPPORTED"
/**
 * Command names and bundle keys must match exactly between the service and its controllers.
 */
internal const val GET_PLAY_SPEED_COMMAND = "com.dorvevia.player.GET_PLAY_SPEED"
internal const val CURRENT_PLAY_SPEED_VAL = "com.dorvevia.player.CURRENT_PLAY_SPEED"
/**
 * Each command that returns a value has its own result code to tell the replies apart.
 */
internal const val PLAY_SPEED_CODE = 320149826

internal const val SLEEP_TIMER_GET_STATE_COMMAND = "com.dorvevia.player.SLEEP_TIMER_TIME_REMAINING"
internal const val SLEEP_TIMER_TIME_REMAINING_CODE = 421075266
internal const val SLEEP_TIME_DURATION_MS_VAL = "com.dorvevia.SLEEP_TIME_DURATION_MS"
internal const val IS_END_OF_TRACK_SLEEP_TIMER_VAL = "com.dorvevia.IS_END_OF_TRACK_SLEEP_TIMER"
internal const val START_SLEEP_TIMER_COMMAND = "com.dorvevia.player.START_SLEEP_TIMER"
internal const val STOP_SLEEP_TIMER_COMMAND = "com.dorvevia.player.STOP_SLEEP_TIMER"

internal const val SAVE_BOOKMARK_COMMAND = "com.dorvevia.SAVE_BOOKMARK"

internal const val STOP_PLAYER_SERVICE = "com.dorvevia.player.STOP_PLAYER_SERVICE"
