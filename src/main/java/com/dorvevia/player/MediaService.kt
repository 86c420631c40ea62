/*
 * Hosts audiobook playback as a media browser service, using ExoPlayer locally or a CastPlayer
 * while a cast session is up, exposed through a MediaSessionCompat and MediaSessionConnector.
 * onCreate pulls dependencies from Koin, builds the session, picks the player and starts
 * coroutines that turn playerDataSource's playlist and resume-position flows into player calls.
 * PlayerEventListener carries events back: position saves, play speed, sleep-timer track ends,
 * notification visibility and license errors. Commands arrive through BSAPlaybackPreparer, browse
 * and search read browsTree, and onDestroy saves position before releasing the players and
 * session.
 */
package com.dorvevia.player

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.utils.MediaConstants
import co.touchlab.kermit.Logger
import com.dorvevia.R
import com.dorvevia.launchPeriodicAsync
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.player.bsa.PlayInfo
import com.dorvevia.player.notification.NotificationManager
import com.dorvevia.transform.extensions.MediaItemConverterImp
import com.dorvevia.transform.extensions.toMediaItem
import com.dorvevia.transform.extensions.toMediaSource
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.gms.cast.framework.CastContext
import com.soywiz.klock.seconds
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named

// Content style extras
private const val CONTENT_STYLE_SUPPORTED = "android.media.browse.CONTENT_STYLE_SUPPORTED"
/**
 * These are the command names, extras keys and ResultReceiver result codes shared with
 * controllers. The handlers below compare against the same strings written out as literals, so a
 * rename must be made in both places.
 */
internal const val GET_PLAY_SPEED_COMMAND = "com.dorvevia.player.GET_PLAY_SPEED"
internal const val CURRENT_PLAY_SPEED_VAL = "com.dorvevia.player.CURRENT_PLAY_SPEED"
internal const val PLAY_SPEED_CODE = 320149826

/**
 * The duration and end-of-track keys serve both as START_SLEEP_TIMER inputs and as fields of the
 * SLEEP_TIMER_TIME_REMAINING reply.
 */
internal const val SLEEP_TIMER_GET_STATE_COMMAND = "com.dorvevia.player.SLEEP_TIMER_TIME_REMAINING"
internal const val SLEEP_TIMER_TIME_REMAINING_CODE = 421075266
internal const val SLEEP_TIME_DURATION_MS_VAL = "com.dorvevia.SLEEP_TIME_DURATION_MS"
internal const val IS_END_OF_TRACK_SLEEP_TIMER_VAL = "com.dorvevia.IS_END_OF_TRACK_SLEEP_TIMER"
internal const val START_SLEEP_TIMER_COMMAND = "com.dorvevia.player.START_SLEEP_TIMER"
internal const val STOP_SLEEP_TIMER_COMMAND = "com.dorvevia.player.STOP_SLEEP_TIMER"

internal const val SAVE_BOOKMARK_COMMAND = "com.dorvevia.SAVE_BOOKMARK"

internal const val STOP_PLAYER_SERVICE = "com.dorvevia.player.STOP_PLAYER_SERVICE"

/**
 * With enableNotifications false, the notification listener ignores posts and cancellations, so
 * the service never enters or leaves foreground through it.
 */
class MediaService(private val enableNotifications: Boolean = true) : MediaBrowserServiceCompat() {
    /**
     * Holds either exoPlayer or castPlayer. Commands, saves and the sleep timer all act on
     * whichever one this points to, and only onCreate and switchToPlayer change it.
     */
    private lateinit var currentPlayer: Player
    /**
     * Limits startForeground to one call per ongoing notification; it is cleared on cancellation,
     * task removal and STOP_PLAYER_SERVICE.
     */
    private var isForegroundService = false

    private lateinit var apiUrl : String
    private lateinit var deviceId :String

    private lateinit var session: MediaSessionCompat
    lateinit var mediaSessionConnector: MediaSessionConnector

    private lateinit var notificationManager: NotificationManager
    lateinit var playerDataSource : PlayerDataSource
    lateinit var mediaSourceFactory : BSADataSourceFactory
    /**
     * Collector jobs started in onCreate; clearPlayerDataJobs cancels them and empties the list.
     */
    private val playerDataListenerJobs = mutableListOf<Job>()

    private val exoAudioAttributes = AudioAttributes.Builder()
        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    private val playerListener = PlayerEventListener()

    /**
     * The last list handed to preparePlaylist; the queue navigator reads descriptions from it, and
     * cast switches hand it to the new player.
     */
    private var currentPlaylistItems: List<MediaMetadataCompat> = emptyList()

    /**
     * At most one timer exists at a time: START replaces it, and an end-of-track timer is dropped
     * after the first natural track change.
     */
    private var sleepTimer: SleepTimer? = null

    /**
     * Created on first use; 30.seconds gives 30,000 ms for both seek directions. Network wake mode
     * keeps the CPU and Wi-Fi awake while streaming. The true flag lets ExoPlayer manage audio
     * focus, and becoming noisy, as when headphones are unplugged, pauses playback.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this).apply {
            setSeekForwardIncrementMs(30.seconds.millisecondsLong)
            setSeekBackIncrementMs(30.seconds.millisecondsLong)
        }.build().apply {
            setWakeMode(C.WAKE_MODE_NETWORK)
            setForegroundMode(true)
            setAudioAttributes(exoAudioAttributes, true)
            setHandleAudioBecomingNoisy(true)
            addListener(playerListener)
        }
    }

    /**
     * getCustomAction puts a Save Bookmark button into the session's playback state. Pressing it
     * saves the current position as a non-important PlayPosition through saveBookmark; any other
     * action name is ignored.
     */
    private val bookmarkCustomActionHandler = object : MediaSessionConnector.CustomActionProvider {
        override fun onCustomAction(player: Player, action: String, extras: Bundle?) {
            when(action) {
                "com.dorvevia.SAVE_BOOKMARK" -> {
                    playerDataSource.saveBookmark(getCurrentPlayPos(false))
                }

            }
        }

        override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction {
            return PlaybackStateCompat.CustomAction.Builder("com.dorvevia.SAVE_BOOKMARK", "Save Bookmark", R.drawable.ic_notification_bookmark_24).build()
        }

    }



    /**
     * Null whenever obtaining the CastContext or the Koin values throws. Every castPlayer?. call
     * below is then skipped, and playback stays local.
     */
    private val castPlayer: CastPlayer? by lazy {
        try {
            val castContext = CastContext.getSharedInstance(this)
            val apiKey = get<AtomicReference<String>>(named("appApiKey"))
            val storeCode = get<String>(named("store_code"))

            CastPlayer(
                castContext,
                MediaItemConverterImp(apiKey, storeCode)
            ).apply {
                setSessionAvailabilityListener(CastSessionAvailabilityListener())
                addListener(playerListener)
            }
        } catch (e: Exception) {
            Logger.i("Cast is not available on this device. Exception thrown when attempting to obtain CastContext. ${e.message}")
            null
        }
    }

    // Gives the sleep timers access to the current player.
    private val sleepTimerPlayControl = object : PlayerControl {
        // Every member reads currentPlayer at call time rather than a captured player, so a
        // running timer keeps working after a switch between local and cast playback.
        override fun getPlaySpeed(): Float {
            return currentPlayer.playbackParameters.speed
        }

        override fun getPosition(): PlayTime {
            return PlayTime(currentPlayer.contentPosition)
        }

        // ExoPlayer reports C.TIME_UNSET here while the duration is still unknown.
        override fun getDuration(): PlayTime {
            return PlayTime(currentPlayer.duration)
        }

        override fun pause() {
            currentPlayer.pause()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The module from initPlayerModule is loaded before the gets that follow. playerDataSource
        // must be set before the notification manager and the collectors below use it.
        val koin = GlobalContext.get()
        loadKoinModules(initPlayerModule(this))
        playerDataSource = koin.get()
        mediaSourceFactory = koin.get()
        apiUrl = koin.get(named("api_url"))
        deviceId = koin.get(named("deviceID"))

        //Create session activity
        val sessionIntent = packageManager?.getLaunchIntentForPackage(packageName)
        // Null when the package has no launch intent, leaving the session with no activity to
        // open; an explicit mutability flag is required for pending intents from Android 12.
        val sessionActivityPendingIntent = sessionIntent?.let {
                PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }

        session = MediaSessionCompat(this, "BSAMediaService")
                .apply {
                    isActive = true
                    setSessionActivity(sessionActivityPendingIntent)
                }
        // Publishing the token is what lets MediaBrowser clients reach this session.
        sessionToken = session.sessionToken

        //TODO: Move notificationManager somewhere else... probably out of the service all together....
        notificationManager = NotificationManager(
                this,
            playerDataSource,
                session.sessionToken,
                PlayerNotificationListener()
        )

        //Now it's time to use the mediaSessionConnector to handle some MediaSessionCompat actions for us
        mediaSessionConnector = MediaSessionConnector(session)
        // Only these actions are advertised; skipping between tracks comes from the queue
        // navigator set below.
        mediaSessionConnector.setEnabledPlaybackActions(
            PlaybackStateCompat.ACTION_SEEK_TO or
                    PlaybackStateCompat.ACTION_FAST_FORWARD or
                    PlaybackStateCompat.ACTION_REWIND or
                    PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_STOP or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or
                    PlaybackStateCompat.ACTION_SET_REPEAT_MODE or
                    PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE or
                    PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED
        )

        mediaSessionConnector.setPlaybackPreparer(BSAPlaybackPreparer())
        mediaSessionConnector.setQueueNavigator(BSAQueueNavigator(session))
        mediaSessionConnector.setCustomActionProviders(bookmarkCustomActionHandler)

        // This first read creates the lazy castPlayer. If a cast session already exists, playback
        // starts on it; otherwise it starts on the local player.
        currentPlayer = if (castPlayer?.isCastSessionAvailable == true) castPlayer!! else exoPlayer
        // With no previous player, this only binds currentPlayer to the connector; nothing is
        // prepared yet.
        switchToPlayer(null, currentPlayer, emptyList())
        clearPlayerDataJobs()
        //Now lets disconnect and reconnect our job for collecting PlayerData
        playerDataListenerJobs.addAll(
            listOf(
                MainScope().launch {
                    // Each new playlist rebuilds the whole queue. playWhenReady and the resume
                    // position are taken as they stand at that moment, not collected.
                    playerDataSource.currentPlaylistItems.collect { playlist ->
                        preparePlaylist(
                                playlist.mapToPlaylist(apiUrl),
                                playlist.mapToPlayInfo(deviceId),
                                playlist.trackIndex,
                                playerDataSource.playWhenReady.value,
                                playerDataSource.resumePosition.value.playPos
                        )
                    }
                },
                MainScope().launch {
                    // drop(1) skips the first position collected, which the playlist collector
                    // already applies from resumePosition.value. Only later positions seek, with
                    // playWhenReady and speed reapplied first.
                    playerDataSource.resumePosition.drop(1).collect{ pos ->
                        currentPlayer.playWhenReady = playerDataSource.playWhenReady.value
                        currentPlayer.setPlaybackSpeed(playerDataSource.playSpeed.value)
                        currentPlayer.seekTo(pos.trackIndex, pos.playPos)
                    }
                }
            )
        )
    }

    private fun clearPlayerDataJobs() {
        if (playerDataListenerJobs.isNotEmpty()) {
            playerDataListenerJobs.forEach { it.cancel() }
            playerDataListenerJobs.clear()
        }
    }

    /**
     * The data source is told playback stopped before anything else. Removing the listener from
     * exoPlayer before stop keeps the stop from reaching PlayerEventListener, and the session is
     * released last.
     */
    override fun onDestroy() {
        playerDataSource.onPlaybackChange(false)
        clearPlayerDataJobs()
        exoPlayer.removeListener(playerListener)
        // The important position is saved here, because the completion handler runs only after teardown.
        if (playerListener.savePlayPosJob?.isActive == true) savePosition(true)
        playerListener.savePlayPosJob?.cancel()
        currentPlayer.stop()
        currentPlayer.clearMediaItems()
        exoPlayer.release()
        castPlayer?.release()
        session.run {
            isActive = false
            release()
        }
        playerDataSource.onDestroy()
    }

    /**
     * Only RUNNING_CRITICAL stops the service; other levels are just logged before the default
     * handling.
     */
    override fun onTrimMemory(level: Int) {
        Logger.w("MediaService") { "onTrimMemory called with level: $level" }
        when (level) {
            TRIM_MEMORY_RUNNING_CRITICAL -> {
                stopSelf()
            }
        }
        super.onTrimMemory(level)
    }

    /**
     * Removing the app's task ends foreground, halts playback and stops the service.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        stopForegroundCompat()
        isForegroundService = false
        currentPlayer.stop()
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    /**
     * From Android N the flag form is used: true removes the notification, while false detaches it
     * so it stays shown after foreground ends; older versions take the boolean directly.
     */
    @Suppress("DEPRECATION")
    private fun stopForegroundCompat(removeNotification: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(if (removeNotification) STOP_FOREGROUND_REMOVE else STOP_FOREGROUND_DETACH)
        } else {
            stopForeground(removeNotification)
        }
    }

    private fun switchToPlayer(previousPlayer: Player?, newPlayer: Player, currentPlaylistItems: List<MediaMetadataCompat>) {
        // The same player means nothing to hand over, so the connector binding and the queue stay
        // as they are.
        if (previousPlayer == newPlayer) {
            return
        }
        currentPlayer = newPlayer
        if (previousPlayer != null) {
            // The queue moves to the new player only while the old one was buffering or ready.
            // trackNumber is 1-based, so an item numbered 3 resumes at index 2, and a missing
            // number resumes at 0. PlayInfo is passed empty.
            val playbackState = previousPlayer.playbackState
            // This parameter shadows the field. An empty list clears and stops the new player
            // rather than handing it the old queue.
            if (currentPlaylistItems.isEmpty()) {
                currentPlayer.clearMediaItems()
                currentPlayer.stop()
            } else if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                //TODO: are we going to have a problem if we are taking over from a media session that is preparing itself with a separate media source?
                //Should we create a method/callback for handing off another playerdatasource?
                preparePlaylist(
                        currentPlaylistItems,
                        emptyList(),
                        previousPlayer.currentMediaItem?.mediaMetadata?.trackNumber?.minus(1) ?: 0,
                        previousPlayer.playWhenReady,
                        previousPlayer.currentPosition
                )
            }
        }
        // The connector is bound to the new player before the old one is stopped and emptied.
        mediaSessionConnector.setPlayer(currentPlayer)
        previousPlayer?.stop()
        previousPlayer?.clearMediaItems()
    }

    /**
     * Replaces the queue on whichever player is active, then seeks to trackIndex at
     * playbackStartPositionMs. The local player gets one media source built from the metadata and
     * PlayInfo through mediaSourceFactory. The cast player gets plain MediaItems, repeat turned
     * off, and the data source's play speed, which the local path does not set here.
     */
    fun preparePlaylist(
        metadataList: List<MediaMetadataCompat>,
        playInfoItems: List<PlayInfo>,
        trackIndex: Int,
        playWhenReady: Boolean,
        playbackStartPositionMs: Long
    ) {
        // Stored first so the queue navigator and any cast switch see the new list.
        currentPlaylistItems = metadataList
        currentPlayer.playWhenReady = playWhenReady
        if (currentPlayer == exoPlayer) {
            val mediaSource =
                metadataList.toMediaSource(playInfoItems, mediaSourceFactory)
            exoPlayer.playWhenReady = playWhenReady
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
            exoPlayer.seekTo(trackIndex, playbackStartPositionMs)
        } else {
            val mediaItems = metadataList.map { it.toMediaItem() }
            currentPlayer.clearMediaItems()
            currentPlayer.setMediaItems(mediaItems)
            currentPlayer.repeatMode = Player.REPEAT_MODE_OFF
            currentPlayer.prepare()
            currentPlayer.seekTo(trackIndex, playbackStartPositionMs)
            currentPlayer.setPlaybackSpeed(
                playerDataSource.playSpeed.value
            )
        }
    }

    /**
     * The position is milliseconds within the current item, paired with that item's index and the
     * importance flag.
     */
    private fun getCurrentPlayPos(important: Boolean) : PlayPosition {
        return PlayPosition(currentPlayer.currentPosition, currentPlayer.currentMediaItemIndex, important)
    }

    fun savePosition(important: Boolean = false) {
        playerDataSource.savePlayPos(getCurrentPlayPos(important))
    }

    //Handles MediaBrowserCompat.connect requests.
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        // Every caller gets root "/", the top-level key in DataSourceImp's tree, with search and
        // content-style support advertised.
        val extras = Bundle().apply {
            putBoolean(MediaConstants.BROWSER_SERVICE_EXTRAS_KEY_SEARCH_SUPPORTED, true)
            putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true)
        }

        return BrowserRoot("/", extras)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        //The result is detached and sent once the browse tree is no longer empty.
        var sent = false
        // Suspends until browsTree holds any entry, then sends the children of parentId, or null
        // for an unknown id, with flags from the METADATA_FLAGS long. The launch is dispatched to
        // the main thread, so detach below runs before the result is sent.
        MainScope().launch {
            val itemList = playerDataSource.browsTree.first { it.isNotEmpty() }[parentId]?.map {
                MediaBrowserCompat.MediaItem(
                    it.description,
                    it.getLong("com.dorvevia.android.media.METADATA_FLAGS").toInt()
                )
            }?.toMutableList()
            if (!sent) {
                result.sendResult(itemList)
                sent = true
            }
        }
        result.detach()
    }

    /**
     * Searches the tree as it is now, without waiting: all lists are merged, duplicates dropped
     * and titles matched case-insensitively, so "war" finds "The War Years". An empty query
     * matches every titled item, and an empty tree sends an empty list.
     */
    override fun onSearch(query: String, extras: Bundle?, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        val mediaList = playerDataSource.browsTree.value.values
            .fold(mutableListOf<MediaMetadataCompat>()) { allItems, mediaItemList ->
            allItems.addAll(mediaItemList)
            allItems
        }.distinct().filter { it.description.title?.contains(query, ignoreCase = true) == true }
            .map { MediaBrowserCompat.MediaItem(it.description, it.getLong("com.dorvevia.android.media.METADATA_FLAGS").toInt()) }.toMutableList()
        result.sendResult(mediaList)
    }

    /**
     * One instance listens to both players, and its callbacks act on currentPlayer, whichever that
     * is.
     */
    inner class PlayerEventListener : Player.Listener{
        var savePlayPosJob: Job? = null
        /**
         * Counts save ticks. At 0 it makes an important save, resets and then increments to 1, so
         * ticks 1 to 5 save normally and the sixth is important again. The counter is not reset on
         * pause, so resumed play continues the cycle.
         */
        private var runCount = 0

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            // The data source hears each play or pause change first, then gets the index, duration
            // and position it needs to judge completion.
            playerDataSource.onPlaybackChange(isPlaying)

            //check to see if the book is complete.
            playerDataSource.checkBookComplete(isPlaying, currentPlayer.currentMediaItemIndex, currentPlayer.contentDuration, currentPlayer.contentPosition)

            if (isPlaying) {
                savePlayPosJob = MainScope().launchPeriodicAsync(5.seconds.millisecondsLong) {
                    if (runCount % 6 == 0) {
                        //once per 30 seconds we save an "important playpos"
                        savePosition(true)
                        runCount = 0
                    }
                    else {
                        //otherwise we run a less important play
                        savePosition()
                    }
                    runCount++
                }
                // The completion handler also runs when the job is cancelled on pause, so stopping
                // playback ends with an important save. onDestroy saves before it cancels.
                savePlayPosJob?.invokeOnCompletion {
                    //Once the periodic saving ends, save an important play position
                    if (session.isActive) savePosition(true)
                }
            } else {
                // If the player's speed then differs from the data source's, for example 1.0
                // against a stored 1.5, the stored speed is put back on the player.
                savePlayPosJob?.cancel()
                if (playerDataSource.playSpeed.value != currentPlayer.playbackParameters.speed) {
                    currentPlayer.setPlaybackSpeed(playerDataSource.playSpeed.value)
                }
            }
        }

        /**
         * Writes the new speed into the data source, which preparePlaylist and the pause branch
         * read back, so speed changes made through the session persist.
         */
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            super.onPlaybackParametersChanged(playbackParameters)
            (playerDataSource as PlayerDataImp).updatePlaySpeed(playbackParameters.speed)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            // Only natural track transitions count, not seeks or skips. An end-of-track timer is
            // dropped after the first one.
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                sleepTimer?.endOfTrack()
                if (sleepTimer is SleepTimerEndOfTrack) sleepTimer = null
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Only STATE_READY shows the notification; buffering, idle and ended all hide it.
            if (playbackState == Player.STATE_READY) {
                notificationManager.showNotificationForPlayer(currentPlayer)
            } else {
                notificationManager.hideNotification()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // A LicenseError is looked for exactly two causes deep. Other errors, or one wrapped
            // at another depth, reach only the default handler.
            val licenseError = error.cause?.cause
            if (licenseError is LicenseError) {
                Logger.e("License Error", licenseError)
                playerDataSource.emitLicenseErrorMessage(licenseError.error)
            }
            super.onPlayerError(error)
        }
    }

    private inner class CastSessionAvailabilityListener : SessionAvailabilityListener {
        override fun onCastSessionAvailable() {
            // castPlayer is non-null here because only the cast player carries this listener.
            switchToPlayer(currentPlayer, castPlayer!!, currentPlaylistItems)
        }

        override fun onCastSessionUnavailable() {
            switchToPlayer(currentPlayer, exoPlayer, currentPlaylistItems)
        }
    }

    inner class BSAPlaybackPreparer : MediaSessionConnector.PlaybackPreparer {
        override fun onPrepare(playWhenReady: Boolean) {

        }

        /**
         * Returns true for every command, known or not, so the connector treats each one as
         * handled.
         */
        override fun onCommand(player: Player, command: String, extras: Bundle?, cb: ResultReceiver?) : Boolean {
            when (command) {
                "com.dorvevia.player.START_SLEEP_TIMER" -> {
                    // Any running timer is stopped before it is replaced. A missing end-of-track
                    // flag means a timed timer, and a missing duration means 0 ms.
                    sleepTimer?.stop()
                    sleepTimer = null

                    val isEndOfTrack = extras?.getBoolean("com.dorvevia.IS_END_OF_TRACK_SLEEP_TIMER") ?: false

                    sleepTimer = when (isEndOfTrack) {
                        true -> {
                            SleepTimer.factory(
                                sleepTimerPlayControl
                            )
                        }
                        else -> {
                            SleepTimer.factory(
                                MainScope(),
                                sleepTimerPlayControl,
                                extras?.getLong("com.dorvevia.SLEEP_TIME_DURATION_MS") ?: 0L
                            )
                        }
                    }
                    sleepTimer!!.start()
                }
                "com.dorvevia.player.STOP_SLEEP_TIMER" -> {
                    sleepTimer?.stop()
                }
                "com.dorvevia.player.SLEEP_TIMER_TIME_REMAINING" -> {
                    //add result data
                    val cbResultData = Bundle().apply {
                        // With no timer, the reply carries -1 as the time remaining and false for
                        // end of track.
                        putLong("com.dorvevia.SLEEP_TIME_DURATION_MS", sleepTimer?.timeRemaining ?: -1L)
                        putBoolean("com.dorvevia.IS_END_OF_TRACK_SLEEP_TIMER", sleepTimer is SleepTimerEndOfTrack)
                    }
                    cb?.send(421075266, cbResultData)
                }
                "com.dorvevia.player.STOP_PLAYER_SERVICE" -> {
                    // Leaves foreground but keeps the notification shown and the service running.
                    this@MediaService.stopForeground(false)
                    isForegroundService = false
                }
                "com.dorvevia.player.GET_PLAY_SPEED" -> {
                    val cbResultData = Bundle().apply {
                        putFloat("com.dorvevia.player.CURRENT_PLAY_SPEED", currentPlayer.playbackParameters.speed)
                    }
                    cb?.send(320149826, cbResultData)
                }
            }
            return true
        }
        override fun getSupportedPrepareActions() : Long {
            return  4398968L
        }

        /**
         * Reads space-separated type:value tokens, so "book:42 track:7" gives bookId "42" and
         * trackId "7". Tokens without exactly one colon, or of another type, are skipped, and no
         * book token leaves bookId empty.
         */
        fun parseMediaIdIntoPlayRequest(input: String) : PlayRequest {
            var bookId = ""
            var trackId: String? = null
            input.split(" ").forEach { id ->
                val idSplit = id.split(":")
                if (idSplit.size == 2) {
                    val type = idSplit[0]
                    val value = idSplit[1]
                    when (type) {
                        "book" -> bookId = value
                        "track" -> trackId = value
                    }
                }
            }
            return PlayRequest(bookId, trackId)
        }

        /**
         * Hands the whole media id to the data source as a PlayRequest and never touches the
         * player; playWhenReady and extras are only logged.
         */
        override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
            Logger.w("onPrepareFromMediaId") { "mediaId:$mediaId playWhenReady: $playWhenReady" }

            val playRequest = PlayRequest(mediaId)
            playerDataSource.setPlaying(playRequest)
        }

        override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
            TODO("Not yet implemented... I need to figure out how/what to do with this. I think this will allow android to search from outside the app for a book")
        }

        /**
         * As with a media id, the URI becomes a request for the data source, and playWhenReady is
         * not used.
         */
        override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
            val playRequest = uri.toMediaRequest()
            playerDataSource.setPlaying(playRequest)
        }
    }

    private inner class BSAQueueNavigator(mediaSession: MediaSessionCompat) : TimelineQueueNavigator(mediaSession) {
        /**
         * The window index selects from currentPlaylistItems; an index past its end yields an
         * empty description.
         */
        override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
            return currentPlaylistItems.getOrNull(windowIndex)?.toMediaDescriptionCompat() ?: MediaDescriptionCompat.Builder().build()
        }
    }

    private inner class PlayerNotificationListener: PlayerNotificationManager.NotificationListener {
        /**
         * Only an ongoing notification promotes the service, and only once. From Android Q the
         * media-playback service type is given; older versions first start the service explicitly
         * so it runs as a started service.
         */
        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
            if (!enableNotifications) return
            if (ongoing && !isForegroundService) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                } else {
                    ContextCompat.startForegroundService(
                        applicationContext,
                        Intent(applicationContext, this@MediaService.javaClass)
                    )
                    startForeground(notificationId, notification)
                }
                isForegroundService = true
            }
        }

        /**
         * Any cancellation, by the user or not, removes the notification, ends foreground and
         * stops the service.
         */
        @Suppress("DEPRECATION")
        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            if (!enableNotifications) return
            stopForeground(true)
            isForegroundService = false
            stopSelf()
        }
    }

}
