/*
 * Passes reset through and exposes the wrapped analytics for tracking.
 */
package com.dravono.apps.tracking

import javax.inject.Inject

/** The analytics service as list screens take it. */
class AnalyticsTracker @Inject constructor(val analytics: Analytics) {
    fun reset() = analytics.reset()
}
