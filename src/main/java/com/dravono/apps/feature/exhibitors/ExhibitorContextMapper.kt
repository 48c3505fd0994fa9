/*
 * Maps the scope of an exhibitors screen to the context that exhibitor pages carry.
 */
package com.dravono.apps.feature.exhibitors

import app.exhibitor.EventContext
import app.exhibitor.ExhibitorContext

/** Turns the scope a screen is opened in into the context that exhibitor pages carry. */
object ExhibitorContextMapper {
    /**
     * A community scope keeps only the bookmark state; an event scope also carries the event id.
     */
    fun map(exhibitorContext: ExhibitorContext): EventContext = when (exhibitorContext) {
        is ExhibitorContext.Community -> EventContext.EventContextWithoutEvent(exhibitorContext.bookmarkState)
        is ExhibitorContext.Event -> EventContext.ExhibitorContext(exhibitorContext.eventId, exhibitorContext.bookmarkState)
    }
}
