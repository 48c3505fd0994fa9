/*
 * Exhibitor basics, plus event-scoped booths and bookmark state only when withEvent is non-null.
 */
package com.dravono.apps.android.coreapi.fragment

data class BasicEventExhibitorInfo(val basicExhibitorInfo: BasicExhibitorInfo, val withEvent: WithEvent?) {
    data class WithEvent(val basicExhibitorWithEvent: BasicExhibitorWithEvent)
}
