/*
 * Holds the views of a suggested event row: the general set plus an arrow button and top bar.
 */
package app.eventlist

import android.view.View
import android.widget.Button

data class SuggestedEventItemViews(
	val eventItemViews: GeneralEventItemViews,
	val arrowButton: Button,
	val topBarView: View,
	override val root: View,
) : EventItemViews()
