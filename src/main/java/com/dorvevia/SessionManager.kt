/*
 * Contract for storing, reloading and clearing the current session id.
 */
package com.dorvevia

interface SessionManager {

    fun setSession(sessionId: String)
    fun updateSessionAtomic()
    fun clearSession()
}
