/*
 * Ties one receiver's registration, for a single action, to the owner's start and stop callbacks.
 */
package com.dravono.apps.maps.positioning.status

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Registers the receiver for the action while the owner is started. */
class BroadcastListenerLifecycleObserver(
    private val context: Context,
    private val receiver: BroadcastReceiver,
    private val action: String,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // A new filter is built on each start; RECEIVER_EXPORTED lets broadcasts from other apps
        // reach the receiver.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(action), ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Android throws if the receiver is not registered, so this relies on onStart having run
        // first.
        context.unregisterReceiver(receiver)
    }
}
