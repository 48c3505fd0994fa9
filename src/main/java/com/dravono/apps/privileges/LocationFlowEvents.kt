/*
 * Lists the events of the location flow; all but ResolveSettings are singletons, and
 * ResolveSettings carries an IntentSender for a settings resolution.
 */
package com.dravono.apps.privileges

import android.content.IntentSender

/** The steps of getting location access: ask for permissions, ask to turn location on, retry, or give up. */
sealed class LocationFlowEvents {
    object RequestPermissions : LocationFlowEvents()
    object ShowDialog : LocationFlowEvents()
    object Retry : LocationFlowEvents()
    object Dismissed : LocationFlowEvents()
    class ResolveSettings(val intentSender: IntentSender) : LocationFlowEvents()
}
