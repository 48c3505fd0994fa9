/*
 * Declares the Intent factories that people screens call to reach other screens: user details,
 * people and program carousels, maps, generic editing, exhibitors, meetings and chat. Every method
 * only builds and returns an Intent for the given Context, and starting it or reading a result is
 * left to the caller. The overloads of userDetails and createPeopleCarouselActivityIntent differ
 * in what they take: an id, an id with an optional event, a BasicInfo, or a list with a position.
 */
package com.dravono.apps.feature.people

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorInt
import app.exhibitor.ExhibitorContext
import app.program.factory.Program
import navigation.MapParameters
import profile.BasicInfo
import profile.EditableField

/** Builds the Intents of the screens that people screens open. */
interface PeopleNavigator {
    fun userDetails(context: Context, userId: String): Intent

    fun userDetails(context: Context, userId: String, eventId: String?): Intent

    fun userDetails(context: Context, user: BasicInfo, eventId: String?): Intent

    fun createPeopleCarouselActivityIntent(context: Context, users: List<BasicInfo>, position: Int, eventId: String?): Intent

    fun createPeopleCarouselActivityIntent(context: Context, user: BasicInfo, eventId: String?): Intent

    fun createMapsPeopleActivityIntent(context: Context, mapParameters: MapParameters, @ColorInt color: Int): Intent

    fun genericEditActivity(context: Context, title: String, editables: List<EditableField>): Intent

    /** The Intent extra under which the generic edit screen returns its fields. */
    fun genericEditActivityKeyData(): String

    fun createProgramCarouselActivityIntent(context: Context, program: List<Program>, position: Int): Intent

    fun createExhibitorsActivityIntent(
        context: Context,
        exhibitorContext: ExhibitorContext,
        ids: List<String>,
        index: Int,
        @ColorInt color: Int
    ): Intent

    fun createMeetingActivityIntent(context: Context, eventId: String, meetingId: String, manageMeetingUrl: String?): Intent

    fun chatUserActivity(context: Context, userId: String, eventId: String?, userName: String?, initVideo: Boolean): Intent
}
