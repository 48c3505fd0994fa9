/*
 * A list item reports a press of its content button through this callback.
 */
package com.dravono.apps.feature.community.details.adapter

import content.ContentItem

interface ContentButtonClickCallback {
    fun onContentButtonClicked(item: ContentItem)
}
