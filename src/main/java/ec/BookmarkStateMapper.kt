/*
 * Converts both ways; the known-to-context direction only widens the type.
 */
package ec

import com.dravono.apps.core.data.model.BookmarkState

/** Between a context's bookmark state and the known state a bookmark toggle starts from. */
object BookmarkStateMapper {
    /** An unknown state counts as the default one. */
    fun toAvailableState(state: BookmarkState): BookmarkState.Known = state as? BookmarkState.Known ?: BookmarkState.Known.Default

    /**
     * Any Known state is already a BookmarkState, so it is returned unchanged.
     */
    fun toContextState(state: BookmarkState.Known): BookmarkState = state
}
