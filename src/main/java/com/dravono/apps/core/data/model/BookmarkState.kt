/*
 * A parcelable bookmark state with three cases. Known groups Default and Value, so code can
 * require a state that isn't Unknown.
 */
package com.dravono.apps.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Whether an item is bookmarked: a known value, the default of a context that has no value from
 * the API, or unknown.
 */
sealed class BookmarkState : Parcelable {
    @Parcelize
    object Unknown : BookmarkState()

    sealed class Known : BookmarkState() {
        @Parcelize
        object Default : Known()
        /**
         * Only Value carries a flag; the Known.isBookmarked extension treats Default as not
         * bookmarked.
         */
        @Parcelize
        data class Value(val value: Boolean) : Known()
    }
}
