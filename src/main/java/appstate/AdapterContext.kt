/*
 * Checks through ConnectivityManager, afresh on every call, whether the device's active network
 * offers internet access.
 */
package appstate

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject

/** The app's view of the device: whether it is online now. */
class AdapterContext @Inject constructor(private val context: Context) {

    fun isOnline(): Boolean {
        // A missing service, no active network, or no capabilities for that network all count as
        // offline.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
