/*
 * Adapts a list of content items into rows, each built by ContentViewHolder.create with one shared
 * button-click callback.
 */
package app.eventlist

import android.view.ViewGroup
import com.dravono.apps.feature.community.details.adapter.ContentButtonClickCallback
import com.dravono.apps.feature.community.event.details.vh.ContentViewHolder
import adapter.AdapterListUtils
import content.ContentItem

class ContentAdapter(private val callback: ContentButtonClickCallback) : AdapterListUtils<ContentItem, ContentViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
		return ContentViewHolder.create(parent, callback)
	}

	override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
		// Binds the item at this position together with the coloring kept by the base adapter, so
		// every row gets the same colors.
		holder.bind(items[position], coloring)
	}
}
