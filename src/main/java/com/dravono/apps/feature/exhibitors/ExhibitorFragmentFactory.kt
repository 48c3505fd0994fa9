/*
 * Parcelable settings for the exhibitors pager: a context, exhibitor ids and the index of the
 * first exhibitor shown.
 */
package com.dravono.apps.feature.exhibitors

import android.os.Parcelable
import app.exhibitor.EventContext
import kotlinx.parcelize.Parcelize

/** What the exhibitors screen pages through: the exhibitors' ids in one context, starting at index. */
@Parcelize
class ExhibitorFragmentFactory private constructor(
    val context: EventContext,
    val ids: List<String>,
    val index: Int
) : Parcelable {

    companion object {
        /**
         * Stores the index as given, so callers must pass one within ids.
         */
        fun newInstance(context: EventContext, ids: List<String>, index: Int) =
            ExhibitorFragmentFactory(context, ids, index)
    }
}
