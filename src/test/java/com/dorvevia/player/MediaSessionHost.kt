/*
 * A JUnit rule that stands in for Android's media session service under Robolectric. `before`
 * resets the connector singleton, creates MediaService and registers its browser binder so that
 * binding to the service connects. `join` must be called once a connector has connected. It uses
 * reflection and dynamic proxies to rewire three controllers (the connector's, the session's own
 * and the notification adapter's). Their commands then call the session's callback stub directly,
 * and the session's metadata and playback-state updates are pushed into each controller's shadow.
 * `after` destroys the service and stops Koin.
 */
package com.dorvevia.player

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ParceledListSlice
import android.media.MediaMetadata
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Process
import android.service.media.MediaBrowserService
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.Player
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * What Android's media session service does and Robolectric leaves to the test: the media browser
 * is bound to the app's MediaService (as in ui.HostServices), a controller's commands reach the
 * session's callback, and the session's metadata and state reach the controller's callbacks.
 */
class MediaSessionHost : ExternalResource() {
    /**
     * This is set in `before`, so reading it earlier throws for an uninitialized `lateinit`.
     */
    lateinit var service: ServiceController<MediaService>

    /** The service's own player. */
    val player: Player
        get() = MediaService::class.java.getDeclaredMethod("getExoPlayer")
            .apply { isAccessible = true }.invoke(service.get()) as Player

    override fun before() {
        // Android starts each run of the app in a new process, so each test's app makes its own connection.
        AudioServiceConnector::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        service = Robolectric.buildService(MediaService::class.java).create()
        // Binding with `MediaBrowserService.SERVICE_INTERFACE` returns the browser binder.
        // Registering it for MediaService's component makes Robolectric's `bindService` hand it to
        // a media browser.
        val binder = service.get().onBind(Intent(MediaBrowserService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaService::class.java), binder)
    }

    override fun after() {
        service.destroy()
        stopKoin()
    }

    /** Joins the connected [connector]'s controller, and the session's own, to the service's session. */
    fun join(connector: AudioServiceConnector) {
        // The connector's controller is read from its private field and only exists once the
        // browser has connected.
        val compat = AudioServiceConnector::class.java.getDeclaredField("mediaController")
            .apply { isAccessible = true }.get(connector) as MediaControllerCompat
        val sessionCompat = field(MediaService::class.java, "session").get(service.get()) as MediaSessionCompat
        val session = sessionCompat.mediaSession as MediaSession
        // `mCbStub` is the binder through which commands reach the session's callback, so calling
        // it stands in for the system service.
        val callback = field(MediaSession::class.java, "mCbStub").get(session) as ISessionCallback
        val sessionImpl = field(MediaSessionCompat::class.java, "mImpl").get(sessionCompat)
        // The API 21 implementation keeps the session queue in `mQueue`; `getQueue` calls are
        // answered from it.
        val queue = field(Class.forName("android.support.v4.media.session.MediaSessionCompat\$MediaSessionImplApi21"), "mQueue")
        // The notification's description adapter has its own controller.
        val notifications = valueOf(valueOf(service.get(), "notificationManager")!!, "notificationManager")!!
        val adapter = valueOf(valueOf(notifications, "mediaDescriptionAdapter")!!, "controller") as MediaControllerCompat
        // Each of the three compat controllers is unwrapped to its framework `MediaController`,
        // whose binder is replaced below.
        val controllers = listOf(compat, sessionCompat.controller, adapter).map { it.mediaController as MediaController }
        val commands = field(MediaController::class.java, "mSessionBinder")
        for (controller in controllers) {
            // The original binder is kept for calls that have no matching callback method.
            val original = commands.get(controller) as ISessionController
            commands.set(controller, proxy<ISessionController> { name, args ->
                val onName = renamed[name] ?: ("on" + name.replaceFirstChar { it.uppercase() })
                when {
                    // `getQueue` is answered from the session's own queue, converting compat items
                    // to framework items; a null queue gives an empty list.
                    name == "getQueue" -> ParceledListSlice(
                        (queue.get(sessionImpl) as List<*>? ?: emptyList<Any>())
                            .map { (it as MediaSessionCompat.QueueItem).queueItem as MediaSession.QueueItem }
                    )
                    // The callback methods take this process's pid and uid after the first
                    // argument, so for example `play(x)` becomes `onPlay(x, pid, uid)`.
                    ISessionCallback::class.java.methods.any { it.name == onName } ->
                        invoke(callback, onName, arrayOf(args!![0], Process.myPid(), Process.myUid(), *args.drop(1).toTypedArray()))
                    else -> invoke(original, name, args)
                }
            })
        }
        val sessionBinder = field(MediaSession::class.java, "mBinder")
        val originalSession = sessionBinder.get(session) as ISession
        // `setMetadata` and `setPlaybackState` are copied into each controller's shadow and fire
        // its registered callbacks, since no system service delivers them.
        sessionBinder.set(session, proxy<ISession> { name, args ->
            for (shadow in controllers.map { shadowOf(it) }) when (name) {
                "setMetadata" -> (args!![0] as MediaMetadata?).let { shadow.setMetadata(it); shadow.executeOnMetadataChanged(it) }
                "setPlaybackState" -> (args!![0] as PlaybackState?).let { shadow.setPlaybackState(it); shadow.executeOnPlaybackStateChanged(it) }
            }
            // Every call is still forwarded, including the two copied above, so the session keeps
            // its own state.
            invoke(originalSession, name, args)
        })
    }

    /**
     * These are the commands whose callback names do not follow the "on" plus name pattern.
     */
    private val renamed = mapOf(
        "sendCommand" to "onCommand", "sendCustomAction" to "onCustomAction", "skipToQueueItem" to "onSkipToTrack"
    )

    /**
     * The lookup walks the class and then each superclass until one declares a field with this
     * name. `firstNotNullOf` throws if none does.
     */
    private fun valueOf(target: Any, name: String): Any? =
        generateSequence<Class<*>>(target.javaClass) { it.superclass }
            .firstNotNullOf { type -> type.declaredFields.firstOrNull { it.name == name } }
            .apply { isAccessible = true }.get(target)

    /**
     * Unlike `valueOf`, this looks only at the given class's own declared fields, not inherited
     * ones.
     */
    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    /**
     * The handler sees only the method name and arguments, and whatever it returns becomes the
     * proxied call's result.
     */
    private inline fun <reified T> proxy(crossinline handle: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            handle(method.name, args)
        } as T

    private fun invoke(target: Any, name: String, args: Array<Any?>?): Any? {
        // The method is matched by name and parameter count only, not by parameter types. A null
        // `args` counts as zero parameters.
        val method = target.javaClass.methods.first { it.name == name && it.parameterCount == (args?.size ?: 0) }
        return try {
            method.invoke(target, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            // Unwrapping the reflection wrapper lets the caller see the exception the target
            // itself threw.
            throw e.targetException
        }
    }
}
