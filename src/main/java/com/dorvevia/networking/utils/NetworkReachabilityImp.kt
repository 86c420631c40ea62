/*
 * Answers both reachability questions from the system's ConnectivityManager, which is looked up
 * again on each call and asked about the active network only.
 */
package com.dorvevia.networking.utils

import android.content.Context
import android.net.ConnectivityManager

class NetworkReachabilityImp(private val context: Context) : NetworkReachability {

    private val connectivityManager: ConnectivityManager
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * A network that is still connecting counts as available, and having no active network gives
     * false.
     */
    @Suppress("DEPRECATION")
    override fun isNetworkAvailable(): Boolean =
        connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true

    override val isNetworkMetered: Boolean
        get() = connectivityManager.isActiveNetworkMetered
}
