/*
 * Product basics plus, when withEvent is non-null, the event bookmark flag and the exhibitors
 * linked to it in that event.
 */
package com.dravono.apps.android.coreapi.fragment

data class ProductBasicInfoWithEvent(val productBasicInfo: ProductBasicInfo, val withEvent: WithEvent?) {
    data class WithEvent(val isBookmarked: Boolean, val exhibitors: List<Exhibitor>)
    data class Exhibitor(val basicEventExhibitorInfo: BasicEventExhibitorInfo)
}
