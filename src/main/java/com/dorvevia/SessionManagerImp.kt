/*
 * Persists the session id in Settings under SESSION_ID and mirrors it in a shared AtomicReference.
 * Writes update Settings first; updateSessionAtomic reloads the reference from Settings and sets
 * it to null when no id is stored.
 */
package com.dorvevia

import com.russhwolf.settings.Settings
import java.util.concurrent.atomic.AtomicReference

class SessionManagerImp(
    private val settings: Settings,
    private val sessionAtomic: AtomicReference<String?>,
) : SessionManager {
    override fun setSession(sessionId: String) {
        settings.putString("SESSION_ID", sessionId)
        sessionAtomic.set(sessionId)
    }

    override fun updateSessionAtomic() {
        sessionAtomic.set(settings.getStringOrNull("SESSION_ID"))
    }

    override fun clearSession() {
        settings.remove("SESSION_ID")
        sessionAtomic.set(null)
    }
}
