/*
 * Interface whose implementations build the Intents for app-wide screens; callers start those
 * Intents themselves.
 */
package com.dravono.apps.core.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.ColorInt
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import profile.EditableField

/** Builds the Intents of the app-wide screens that core UI code opens. */
interface CoreUINavigator {
    fun mainActivity(context: Context, uri: Uri): Intent

    fun mainActivityIntent(context: Context): Intent

    fun sessionExpiredActivity(context: Context): Intent

    fun universalLinkActivity(context: Context, universalLink: String): Intent

    /**
     * editables lists the fields to show, under the given title.
     */
    fun genericEditActivity(context: Context, title: String, editables: List<EditableField>): Intent

    /** The Intent extra under which the generic edit screen returns its fields. */
    fun genericEditActivityKeyData(): String

    /**
     * tabs gives the order of the tabs and defaultTab the tab to open with; color is a packed ARGB
     * int.
     */
    fun createVisitsActivityIntent(
        context: Context,
        eventId: String,
        eventName: String,
        tabs: MyVisitsConfig,
        defaultTab: MyVisitTabType,
        @ColorInt color: Int
    ): Intent
}
