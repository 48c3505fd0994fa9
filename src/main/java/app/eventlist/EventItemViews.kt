/*
 * Sealed base for an event row's view sets, each exposing its root view.
 */
package app.eventlist

import android.view.View

sealed class EventItemViews {

	abstract val root: View

}
