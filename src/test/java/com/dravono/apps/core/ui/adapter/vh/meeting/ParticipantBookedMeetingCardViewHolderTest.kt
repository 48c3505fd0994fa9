/*
 * Checks under Robolectric that ParticipantBookedMeetingCardViewHolder shows a BookedMeeting and
 * passes each tap to its callbacks. Every test gets a holder from bound, which creates it with a
 * new FrameLayout as parent and binds one meeting with a fixed Coloring. The test then reads child
 * views by id. The callbacks object adds one readable line per call to the shared calls list, so
 * an assertion can check both the order and the arguments of every callback. JUnit builds a new
 * test instance for each test, so calls starts empty every time.
 */
package com.dravono.apps.core.ui.adapter.vh.meeting

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.model.meetings.ActionSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import theme.Coloring

@RunWith(RobolectricTestRunner::class)
class ParticipantBookedMeetingCardViewHolderTest {

    /**
     * The activity is built and set up so that views get a themed context that can resolve colours
     * and strings.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val coloring = Coloring(0xFF123456.toInt(), 0xFF654321.toInt(), 0xFF000000.toInt())
    /**
     * Holds one entry per callback, in the order the holder made the calls.
     */
    private val calls = mutableListOf<String>()
    private val callbacks = object : ParticipantBookedMeetingCardViewHolder.BookedMeetingCardCallbacks {
        // The showActionButtons flag is part of the recorded text so tests can see which value the
        // holder passed for each status.
        override fun onViewTimeConflictsClicked(meetingId: String, showActionButtons: Boolean) { calls += "conflicts $meetingId $showActionButtons" }
        override fun onMeetingClicked(meetingId: String) { calls += "open $meetingId" }
        override fun onMeetingCallClicked(meetingId: String) { calls += "call $meetingId" }
        override fun onAcceptMeeting(meetingId: String) { calls += "accept $meetingId" }
        override fun onDeclineMeeting(meetingId: String) { calls += "decline $meetingId" }
    }
    /**
     * Base fixture with a time conflict, calls enabled, two participants and a Primary action
     * status; tests copy it and change only what they check.
     */
    private val meeting = BookedMeeting(
        "m1", "Coffee", "Today 10:00", hasTimeConflict = true, location = "Hall A", isCallEnabled = true,
        participants = listOf("Ada", "Bob"), status = ActionStatus(ActionSection.Primary)
    )

    /**
     * The holder is bound before it is returned, so every view lookup sees the bound state.
     */
    private fun bound(item: BookedMeeting) =
        ParticipantBookedMeetingCardViewHolder.create(FrameLayout(activity), callbacks).also { it.bind(item, coloring) }

    /**
     * requireViewById throws when the id is not in the layout, so a missing view fails the test at
     * the lookup instead of at a null.
     */
    private fun text(holder: ParticipantBookedMeetingCardViewHolder, id: Int) = holder.itemView.requireViewById<TextView>(id)

    @Test
    fun cardShowsTheMeetingAndReportsEachClickWithItsId() {
        val holder = bound(meeting)
        assertEquals("Coffee", text(holder, R.id.titleText).text)
        assertEquals("Hall A", text(holder, R.id.locationText).text)
        // The participant names are joined with a comma and a space: ["Ada", "Bob"] gives "Ada,
        // Bob".
        assertEquals("Ada, Bob", text(holder, R.id.participantsHeaderText).text)
        // Because hasTimeConflict is true, the date text takes the time_conflict colour.
        assertEquals(ContextCompat.getColor(activity, R.color.time_conflict), text(holder, R.id.dateText).currentTextColor)
        // An action status keeps the status label hidden.
        assertEquals(View.GONE, text(holder, R.id.participantStatusText).visibility)
        holder.itemView.performClick()
        holder.itemView.requireViewById<View>(R.id.meetingCallButton).performClick()
        holder.itemView.requireViewById<View>(R.id.timeConflictButton).performClick()
        holder.itemView.requireViewById<View>(R.id.acceptButton).performClick()
        holder.itemView.requireViewById<View>(R.id.declineButton).performClick()
        // The list follows the order of the performClick calls, and the Primary section gives
        // showActionButtons = false.
        assertEquals(listOf("open m1", "call m1", "conflicts m1 false", "accept m1", "decline m1"), calls)
    }

    @Test
    fun labelStatusReplacesTheActionsAndNoConflictKeepsTheDateColour() {
        val style = LabelStyle(R.string.common_more, R.color.neutral, R.drawable.image_fallback)
        // Turns off both the conflict and the call, and replaces the action status with a label,
        // so every optional control should be hidden.
        val holder = bound(meeting.copy(hasTimeConflict = false, isCallEnabled = false, status = LabelStatus.Label(style, null)))
        // The label text comes from the string resource in the LabelStyle.
        assertEquals("More", text(holder, R.id.participantStatusText).text)
        assertEquals(View.GONE, holder.itemView.requireViewById<View>(R.id.acceptDeclineView).visibility)
        assertEquals(View.GONE, holder.itemView.requireViewById<View>(R.id.timeConflictButton).visibility)
        assertEquals(View.GONE, holder.itemView.requireViewById<View>(R.id.meetingCallButton).visibility)
        assertEquals(ContextCompat.getColor(activity, R.color.date_text), text(holder, R.id.dateText).currentTextColor)
    }

    @Test
    fun secondaryActionsAskTheConflictSheetForButtons() {
        // A Secondary section should make the conflict callback receive true.
        val holder = bound(meeting.copy(status = ActionStatus(ActionSection.Secondary)))
        holder.itemView.requireViewById<View>(R.id.timeConflictButton).performClick()
        assertEquals(listOf("conflicts m1 true"), calls)
    }
}
