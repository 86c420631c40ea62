/*
 * Supplies the media notification manager used by the now-playing notification and the action
 * names for its two custom buttons. The class passes every constructor argument straight to
 * ExoPlayer's PlayerNotificationManager and only changes which buttons show in the collapsed
 * notification, adding the skip-back and bookmark actions after whatever the base class picks.
 */
package com.dorvevia.player.notification

import android.content.Context
import androidx.annotation.DrawableRes
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class BSAPlayerNotificationManager(
    context: Context,
    channelId: String,
    notificationId: Int,
    mediaDescriptionAdapter: PlayerNotificationManager.MediaDescriptionAdapter,
    notificationListener: PlayerNotificationManager.NotificationListener?,
    customActionReceiver: PlayerNotificationManager.CustomActionReceiver?,
    @DrawableRes
    smallIconResourceId: Int,
    @DrawableRes
    playActionIconResourceId: Int,
    @DrawableRes
    pauseActionIconResourceId: Int,
    @DrawableRes
    stopActionIconResourceId: Int,
    @DrawableRes
    rewindActionIconResourceId: Int,
    @DrawableRes
    fastForwardActionIconResourceId: Int,
    @DrawableRes
    previousActionIconResourceId: Int,
    @DrawableRes
    nextActionIconResourceId: Int,
    groupKey: String?
) : PlayerNotificationManager(
    context,
    channelId,
    notificationId,
    mediaDescriptionAdapter,
    notificationListener,
    customActionReceiver,
    smallIconResourceId,
    playActionIconResourceId,
    pauseActionIconResourceId,
    stopActionIconResourceId,
    rewindActionIconResourceId,
    fastForwardActionIconResourceId,
    previousActionIconResourceId,
    nextActionIconResourceId,
    groupKey,
) {
    /**
     * The result is the base indices with the two custom indices appended, without removing
     * duplicates. For example, if actionNames is [play, SKIP_BACK_TIME, BOOKMARK_ACTION] and the
     * base returns [0], the result is [0, 1, 2]. A name missing from actionNames gives -1 from
     * indexOf.
     */
    override fun getActionIndicesForCompactView(actionNames: List<String>, player: Player): IntArray {
        return super.getActionIndicesForCompactView(actionNames, player) +
                intArrayOf(
                    actionNames.indexOf(SKIP_BACK_TIME),
                    actionNames.indexOf(BOOKMARK_ACTION)
                )
    }
}

/**
 * These strings serve as the broadcast Intent actions and as the keys that tie getCustomActions,
 * createCustomActions and onCustomAction together.
 */
const val BOOKMARK_ACTION = "com.dorvevia.bookmark"
const val SKIP_BACK_TIME = "com.dorvevia.skip_back_time"
