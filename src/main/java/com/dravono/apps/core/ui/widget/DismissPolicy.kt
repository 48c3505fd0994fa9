/*
 * Either the banner stays, or it leaves by itself after delayMillis.
 */
package com.dravono.apps.core.ui.widget

/** When a [DismissibleBannerView] leaves by itself. */
sealed class DismissPolicy {
    object NoDismiss : DismissPolicy()
    data class DelayedDismiss(val delayMillis: Long) : DismissPolicy()
}
