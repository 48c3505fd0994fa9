/*
 * A list item reports a tap on an event through this callback.
 */
package com.dravono.apps.feature.community.details.adapter

import model.EventItem

interface EventItemCallbacks {
    fun onEventClicked(item: EventItem)
}
