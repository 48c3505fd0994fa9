/*
 * Declares the my-visits Intent with the same arguments as MyVisitsActivity.intent, so callers can
 * open one event's tabs without naming that activity.
 */
package com.dravono.apps.feature.myvisits

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorInt
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig

/** Builds the Intent of the my-visits screen. */
interface MyVisitsNavigator {
    fun createMyVisitsActivityIntent(
        context: Context,
        eventId: String,
        eventName: String,
        tabs: MyVisitsConfig,
        defaultTab: MyVisitTabType,
        @ColorInt color: Int
    ): Intent
}
