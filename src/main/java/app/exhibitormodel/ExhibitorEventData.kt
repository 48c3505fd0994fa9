/*
 * An exhibitor's data for one event: event id, bookmark state and an optional booth.
 */
package app.exhibitormodel

import com.dravono.apps.core.data.model.BookmarkState

data class ExhibitorEventData(val eventId: String, val bookmarkState: BookmarkState, val booth: String?)
