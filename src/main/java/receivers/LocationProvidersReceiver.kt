/*
 * Calls the given callback for every broadcast received and ignores the intent's contents, so the
 * registration's filter alone decides what triggers it.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Tells when the device's location providers were switched on or off. */
class LocationProvidersReceiver(private val onChanged: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = onChanged()
}
