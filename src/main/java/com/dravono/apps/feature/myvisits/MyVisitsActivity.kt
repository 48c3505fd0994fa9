/*
 * Builds the Intent of the user's visits for one event: the event's id and name, the tab
 * configuration, the tab to open first and a color.
 */
package com.dravono.apps.feature.myvisits

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig

/** The user's visits of an event, in tabs. */
class MyVisitsActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_EVENT_ID = "event_id"
        const val EXTRA_EVENT_NAME = "event_name"
        const val EXTRA_TABS = "tabs"
        const val EXTRA_DEFAULT_TAB = "default_tab"
        const val EXTRA_COLOR = "color"

        /**
         * Every argument is required and goes in as its own extra; tabs and defaultTab go in as
         * objects, so their types must be ones an Intent extra accepts, and color is a packed ARGB
         * int.
         */
        fun intent(
            context: Context,
            eventId: String,
            eventName: String,
            tabs: MyVisitsConfig,
            defaultTab: MyVisitTabType,
            @ColorInt color: Int
        ): Intent = Intent(context, MyVisitsActivity::class.java)
            .putExtra(EXTRA_EVENT_ID, eventId)
            .putExtra(EXTRA_EVENT_NAME, eventName)
            .putExtra(EXTRA_TABS, tabs)
            .putExtra(EXTRA_DEFAULT_TAB, defaultTab)
            .putExtra(EXTRA_COLOR, color)
    }
}
