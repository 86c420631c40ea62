package com.dorvevia.ui

import android.content.ComponentName
import android.content.Intent
import android.service.media.MediaBrowserService
import com.dorvevia.player.MediaService
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What Android does for the app and Robolectric leaves to the test: binding the media browser to
 * the app's MediaService. After the test the app's Koin context is stopped, as a process end would.
 */
class HostServices : ExternalResource() {
    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        val binder = service.onBind(Intent(MediaBrowserService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaService::class.java), binder)
    }

    override fun after() {
        stopKoin()
    }
}
