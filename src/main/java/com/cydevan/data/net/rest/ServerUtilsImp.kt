package com.cydevan.data.net.rest

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.cydevan.domain.repository.INetworkStateManager
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

/**
 * Server Utilities implementation
 */
class ServerUtilsImp @Inject constructor(private val context: Context) : IServerUtils, INetworkStateManager {

    /**
     * Check if there is internet connection
     *
     * @return true if there is connection, false otherwise
     */
    override fun isThereInternetConnection(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // A null active network means no connection, and a network still connecting counts as
        // connected here.
        return activeNetwork?.isConnectedOrConnecting == true
    }

    /**
     * Generates an unique device identifier
     *
     * @return UUID for the device
     */
    override fun getDeviceUUID(): String {
            // The id is 35 followed by seven digits, each being a field's length mod 10. For
            // example, a BOARD of length 12 contributes 2, and the result is always nine
            // characters.
            val m_szDevIDShort = String.format(Locale.US, "35%d%d%d%d%d%d%d",
                    Build.BOARD.length % 10,
                    Build.BRAND.length % 10,
                    Build.CPU_ABI.length % 10,
                    Build.DEVICE.length % 10,
                    Build.MANUFACTURER.length % 10,
                    Build.MODEL.length % 10,
                    Build.PRODUCT.length % 10)

            val uuid: String
            uuid = try {
                // Read by reflection. A missing field or a null value throws, and any exception
                // reaches the fallback below.
                val serial = Build::class.java.getField("SERIAL").get(null).toString()

                // Both hashes are Int widened to Long, so a negative hash sign-extends into the
                // upper 32 bits. Unchanged Build fields give the same id on every call.
                UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
            } catch (exception: Exception) {
                // Falls back to a fixed second half when the serial can't be read
                UUID(m_szDevIDShort.hashCode().toLong(), "serial".hashCode().toLong()).toString()
            }

            return uuid
        }

    /**
     * Returns the device name, example: Samsung S6
     *
     * @return Device name
     */
    override fun getDeviceName(): String = Build.MODEL

    /**
     * Returns the network connection type
     *
     * @return 2 for WiFi, Ethernet or Bluetooth, 1 for mobile, 3 when disconnected
     */
    override fun getNetworkConnectionType(): Int {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo

            // Only a connected network counts. A network still connecting returns 3, while
            // isThereInternetConnection reports true for it.
            return if (activeNetwork != null && (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_ETHERNET || activeNetwork.type == ConnectivityManager.TYPE_BLUETOOTH) && activeNetwork.isConnected) {
                2
            } else if (activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_MOBILE && activeNetwork.isConnected) {
                1
            } else {
                3
            }
        }
}
