/*
 * Builds and drives the app's now-playing media notification. The init block creates a
 * low-importance notification channel and a MediaControllerCompat on the given session token. It
 * then configures a BSAPlayerNotificationManager with two helpers: a description adapter that
 * reads title, text and artwork from the controller's metadata, and a receiver for the bookmark
 * and skip-back buttons. The notification appears when a player is attached and goes away when the
 * player is detached. Artwork loads on a main-thread coroutine scope with the blocking Glide call
 * moved to IO, and the adapter caches the last bitmap per icon URI.
 */
package com.dorvevia.player.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dorvevia.R
import com.dorvevia.player.BookmarkSaver
import com.dorvevia.player.PlayPosition
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationManager(
    private val context: Context,
    private val bookmarkSaver: BookmarkSaver,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener
) {
    /**
     * Assigned exactly once, inside init, after the channel exists.
     */
    private val notificationManager: PlayerNotificationManager

    /**
     * A SupervisorJob keeps one failed artwork load from cancelling other loads in the same scope.
     * The Main dispatcher makes the cache fields and the callback update on the main thread.
     */
    private val serviceJob: CompletableJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    init {
        // The adapter reads every piece of displayed text and artwork from this controller's
        // current metadata, so the notification reflects the same session whose token is passed on
        // below.
        val mediaController = MediaControllerCompat(context, sessionToken)
        // The channel is registered before the manager is built, so the notification always has a
        // channel to post on.
        NotificationUtil.createNotificationChannel(
            context,
            NOW_PLAYING_CHANNEL_ID,
            R.string.notification_channel_name,
            R.string.notification_channel_description,
            NotificationManagerCompat.IMPORTANCE_LOW
        )

        notificationManager = BSAPlayerNotificationManager(
            context,
            NOW_PLAYING_CHANNEL_ID,
            NOW_PLAYING_NOTIFICATION_ID,
            DescriptionAdapter(mediaController),
            notificationListener,
            BSACustomeNotificationActions(),
            com.google.android.exoplayer2.ui.R.drawable.exo_notification_small_icon,
            com.google.android.exoplayer2.ui.R.drawable.exo_notification_play,
            com.google.android.exoplayer2.ui.R.drawable.exo_notification_pause,
            com.google.android.exoplayer2.ui.R.drawable.exo_notification_stop,
            com.google.android.exoplayer2.ui.R.drawable.exo_notification_rewind,
            com.google.android.exoplayer2.ui.R.drawable.exo_notification_fastforward,
            com.google.android.exoplayer2.ui.R.drawable.exo_notification_previous,
            com.google.android.exoplayer2.ui.R.drawable.exo_notification_next,
            null
        ).apply {
            // With these flags, previous and rewind are left out of the compact view, rewind and
            // fast-forward are dropped entirely, and play/pause stays in. The compact slots for
            // the custom buttons come from the BSAPlayerNotificationManager override.
            setMediaSessionToken(sessionToken)
            setUsePreviousActionInCompactView(false)
            setUseRewindActionInCompactView(false)
            setUseFastForwardAction(false)
            setUseRewindAction(false)
            setUsePlayPauseActions(true)
        }
    }
    /**
     * Hides the [PlayerNotificationManager] notification.
     */
    fun hideNotification() {
        // Passing null detaches the player, and PlayerNotificationManager then cancels the
        // notification.
        notificationManager.setPlayer(null)
    }

    /**
     * Shows the notification associated with [Player] and [MediaSessionCompat.Token].
     */
    fun showNotificationForPlayer(player: Player) {
        notificationManager.setPlayer(player)
    }

    private inner class DescriptionAdapter(private val controller: MediaControllerCompat) :
        PlayerNotificationManager.MediaDescriptionAdapter {

        /**
         * currentIconUri is the URI most recently requested, not necessarily the one loaded.
         * currentBitmap is the last bitmap that finished loading.
         */
        var currentIconUri: Uri? = null
        var currentBitmap: Bitmap? = null

        override fun createCurrentContentIntent(player: Player): PendingIntent? =
            controller.sessionActivity

        /**
         * Falls back to an empty string when the metadata has no subtitle.
         */
        override fun getCurrentContentText(player: Player) =
            "${controller.metadata.description.subtitle ?: ""}"

        override fun getCurrentContentTitle(player: Player) =
            controller.metadata.description.album

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            val iconUri = controller.metadata.description.iconUri
            // Example: on the first call for track A, currentIconUri differs from A, so a load
            // starts and null is returned. Once the load finishes, the callback receives the
            // bitmap. Later calls for A return the cached bitmap. If the URI is null, nothing
            // loads and the callback is never called.
            return if (currentIconUri != iconUri || currentBitmap == null) {
                // Cache the bitmap for the current song so that successive calls to
                // `getCurrentLargeIcon` don't cause the bitmap to be recreated.
                currentIconUri = iconUri
                // Launched on Main; only resolveUriAsBitmap switches to IO.
                serviceScope.launch {
                    val bitmap = iconUri?.let {
                        resolveUriAsBitmap(it)
                    }
                    // A newer track has started its own load, so this result is dropped.
                    if (currentIconUri != iconUri) return@launch
                    currentBitmap = bitmap
                    currentBitmap?.let { callback.onBitmap(it) }
                }
                null
            } else {
                currentBitmap
            }
        }

        /**
         * The get() call blocks an IO thread until Glide finishes. A GlideException or
         * ExecutionException becomes null, while the error drawable lets some failed loads still
         * return a placeholder bitmap.
         */
        private suspend fun resolveUriAsBitmap(uri: Uri): Bitmap? {
            return withContext(Dispatchers.IO) {
                // Block on downloading artwork.
                try {
                    Glide.with(context).applyDefaultRequestOptions(glideOptions)
                        .asBitmap()
                        .load(uri)
                        .error(com.google.android.gms.cast.framework.R.drawable.cast_album_art_placeholder)
                        .submit(NOTIFICATION_LARGE_ICON_SIZE, NOTIFICATION_LARGE_ICON_SIZE)
                        .get()
                } catch (e: GlideException) {
                    null
                } catch (e: ExecutionException) {
                    null
                }
            }
        }
    }

    inner class BSACustomeNotificationActions : PlayerNotificationManager.CustomActionReceiver {
        /**
         * getCustomActions returns this same list instance on every call.
         */
        private val _customActions = mutableListOf(SKIP_BACK_TIME, BOOKMARK_ACTION)

        private fun createBroadcastIntent(
            action: String,
            context: Context,
            instanceId: Int
        ): PendingIntent? {
            // setPackage limits the broadcast to this app. The instance id extra lets
            // PlayerNotificationManager accept only intents from its own instance.
            val intent = Intent(action).setPackage(context.packageName)
            intent.putExtra(PlayerNotificationManager.EXTRA_INSTANCE_ID, instanceId)
            // Android 12 (API 31) and later require an explicit mutability flag. Both actions
            // share instanceId as the request code, but their Intent actions differ, so they get
            // separate PendingIntents.
            val pendingFlags: Int =
                if (Util.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            return PendingIntent.getBroadcast(
                context, instanceId, intent, pendingFlags
            )
        }

        override fun getCustomActions(player: Player): MutableList<String> {
            return _customActions
        }

        override fun createCustomActions(
            context: Context, instanceId: Int
        ): MutableMap<String, NotificationCompat.Action> {
            // The map keys must equal the names in _customActions so each button is found.
            return mutableMapOf(
                BOOKMARK_ACTION to NotificationCompat.Action(
                    R.drawable.ic_notification_bookmark_24,
                    "Bookmark",
                    createBroadcastIntent(BOOKMARK_ACTION, context, instanceId),
                ),
                SKIP_BACK_TIME to NotificationCompat.Action(
                    com.google.android.gms.cast.framework.R.drawable.cast_ic_notification_rewind30,
                    "Skip Back",
                    createBroadcastIntent(SKIP_BACK_TIME, context, instanceId),
                )
            )
        }

        /**
         * Any other action is ignored. The bookmark stores the content position and the current
         * media item index.
         */
        override fun onCustomAction(player: Player, action: String, intent: Intent) {
            if (action == BOOKMARK_ACTION)
                bookmarkSaver.saveBookmark(PlayPosition(player.contentPosition, player.currentMediaItemIndex))
            else if (action == SKIP_BACK_TIME)
                // seekBack moves by the player's configured seek-back increment.
                player.seekBack()
        }
    }
}

const val NOW_PLAYING_CHANNEL_ID = "com.dorvevia.android.media.NOW_PLAYING"
const val NOW_PLAYING_NOTIFICATION_ID = 45703

/** A [RequestOptions] that is reused when loading album art in the notification. */
private val glideOptions = RequestOptions()
    .fallback(com.google.android.gms.cast.framework.R.drawable.cast_album_art_placeholder)
    .diskCacheStrategy(DiskCacheStrategy.DATA)

/** The size of the large icon displayed in the notification. */
const val NOTIFICATION_LARGE_ICON_SIZE = 144

/**
 * Reads the album from the description's extras and returns an empty string when the extras or the
 * key are missing.
 */
private val MediaDescriptionCompat.album: CharSequence
    get() = extras?.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) ?: ""
