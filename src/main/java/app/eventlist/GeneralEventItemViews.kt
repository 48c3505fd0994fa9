/*
 * Holds the banner, title, date and virtual badge views of a general event row.
 */
package app.eventlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView

data class GeneralEventItemViews(
	val bannerImage: ImageView,
	val titleText: TextView,
	val dateText: TextView,
	val virtualBadgeText: TextView,
	override val root: View,
) : EventItemViews()
