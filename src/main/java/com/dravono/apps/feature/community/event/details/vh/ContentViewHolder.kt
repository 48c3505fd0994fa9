/*
 * A list row that shows a content item's title and button in the event's colours and reports
 * button presses to a callback.
 */
package com.dravono.apps.feature.community.event.details.vh

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.feature.community.details.adapter.ContentButtonClickCallback
import content.ContentItem
import databinding.ContentItemBinding
import theme.Coloring

/**
 * The constructor is private, so rows are made through create, which inflates the layout.
 */
class ContentViewHolder private constructor(
    private val binding: ContentItemBinding,
    private val callback: ContentButtonClickCallback,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ContentItem, coloring: Coloring) {
        binding.titleText.text = item.title
        binding.titleText.setTextColor(coloring.textColor)
        binding.contentButton.text = item.buttonText
        binding.contentButton.backgroundTintList = ColorStateList.valueOf(coloring.buttonColor)
        // A new listener is set on every bind, so a recycled row reports its current item.
        binding.contentButton.setOnClickListener { callback.onContentButtonClicked(item) }
    }

    companion object {
        fun create(parent: ViewGroup, callback: ContentButtonClickCallback) =
            ContentViewHolder(ContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), callback)
    }
}
