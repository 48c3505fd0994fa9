/*
 * Inflates the connection-request, rate-hint and meeting-feedback holders under Robolectric, binds
 * each to an item, and reads back view visibility and text. A single callbacks object implements
 * all three callback interfaces and appends one string per call to calls. Each test can then check
 * which callbacks fired, with their ids and values, and in what order. Two tests rebind the same
 * holder, so state left over from an earlier bind is also covered.
 */
package com.dravono.apps.feature.people.recycler

import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.leap.R
import com.dravono.apps.feature.people.person.ConnectionRequestItem
import com.dravono.apps.feature.people.person.MeetingFeedback
import com.dravono.apps.feature.people.person.MeetingFeedbackHintSection
import com.dravono.apps.feature.people.person.RateHintState
import com.dravono.apps.feature.people.person.UserRateHintSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import qe.ConnectionRequestSectionBinding
import sc.ConnectionStatus
import theme.Coloring

/** The person page's cards through their holders: what each shows and which clicks it reports. */
@RunWith(RobolectricTestRunner::class)
class PersonHoldersTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val parent = FrameLayout(context)
    private val coloring = Coloring(0xFF112233.toInt(), 0xFF445566.toInt(), 0xFF000000.toInt())
    /**
     * JUnit makes a fresh test-class instance for every test, so this list starts empty each time.
     */
    private val calls = mutableListOf<String>()

    private val callbacks = object : ConnectionRequestSectionViewHolder.HolderCallbacks, UserRateHintViewHolder.Callbacks, UserMeetingFeedbackViewHolder.Callbacks {
        override fun onRequestAccepted(item: ConnectionRequestItem) { calls += "accept ${item.requestId}" }
        override fun onRequestDeclined(item: ConnectionRequestItem) { calls += "decline ${item.requestId}" }
        override fun onAddNotePressed() { calls += "addNote" }
        override fun onRatingChanged(rating: Float) { calls += "rated $rating" }
        override fun onCloseFeedbackPressed() { calls += "close" }
        override fun onNiceButtonPressed(meetingId: String) { calls += "nice $meetingId" }
        override fun onBadButtonPressed(meetingId: String) { calls += "bad $meetingId" }
        override fun onMeetingNotHeldPressed(meetingId: String) { calls += "notHeld $meetingId" }
    }

    /**
     * This holder is built from an inflated binding rather than a create(parent, callbacks)
     * factory; passing false keeps the view out of parent.
     */
    private fun connectionHolder() = ConnectionRequestSectionViewHolder(
        ConnectionRequestSectionBinding.inflate(android.view.LayoutInflater.from(context), parent, false), callbacks)

    @Test
    fun connectionRequestShowsItsTextAndStatusAndReportsBothAnswers() {
        val holder = connectionHolder()
        // With a null message and SENT status, the message row is hidden and the status text shows
        // the sent string.
        holder.bind(ConnectionRequestItem("r1", "Ann wants to connect", null, ConnectionStatus.SENT), coloring)
        val v = holder.itemView
        assertEquals("Ann wants to connect", v.find<android.widget.TextView>(R.id.titleText).text)
        assertEquals(View.GONE, v.find<View>(R.id.message).visibility)
        assertEquals(context.getString(R.string.people_connection_sent), v.find<android.widget.TextView>(R.id.statusText).text)
        v.find<View>(R.id.acceptButton).performClick()
        v.find<View>(R.id.declineButton).performClick()
        // Both buttons report the bound item, so each entry carries its request id in click order.
        assertEquals(listOf("accept r1", "decline r1"), calls)
    }

    @Test
    fun connectionRequestWhileLoadingShowsTheLoaderInsteadOfTheButtons() {
        val holder = connectionHolder()
        // A message turns the message icon on, isLoading swaps the buttons for the loader, and a
        // null status leaves the status text empty.
        holder.bind(ConnectionRequestItem("r1", "t", "Hello", null, isLoading = true), coloring)
        val v = holder.itemView
        assertEquals(View.GONE, v.find<View>(R.id.acceptButton).visibility)
        assertEquals(View.VISIBLE, v.find<View>(R.id.loader).visibility)
        assertEquals(View.VISIBLE, v.find<View>(R.id.messageIcon).visibility)
        // toString() is needed because text is a CharSequence, which would not equal the String
        // "".
        assertEquals("", v.find<android.widget.TextView>(R.id.statusText).text.toString())
    }

    @Test
    fun rateHintAsksForARatingUntilRatedThenOffersANote() {
        val holder = UserRateHintViewHolder.create(parent, callbacks)
        // NOT_RATED shows the rating bar and hides the add-note button.
        holder.bind(UserRateHintSection(RateHintState.NOT_RATED), coloring)
        val v = holder.itemView
        assertEquals(View.GONE, v.find<View>(R.id.addNoteButton).visibility)
        val bar = v.find<android.widget.RatingBar>(R.id.rating)
        // Setting the rating from code must produce no call; only the simulated user change below
        // may reach onRatingChanged.
        bar.rating = 4f
        assertEquals(emptyList<String>(), calls)
        shadowRate(bar, 4f)
        // Rebinding the same holder as RATED switches the title, hides the rating bar and brings
        // back the add-note button.
        holder.bind(UserRateHintSection(RateHintState.RATED), coloring)
        assertEquals(context.getString(R.string.people_rated_hint_title), v.find<android.widget.TextView>(R.id.titleText).text)
        assertEquals(View.GONE, bar.visibility)
        v.find<View>(R.id.addNoteButton).performClick()
        // The rating arrives as the Float 4.0, and the add-note click is logged after it.
        assertEquals(listOf("rated 4.0", "addNote"), calls)
    }

    /**
     * Calls the listener the holder installed on the bar directly, passing fromUser = true to act
     * as a user's change.
     */
    private fun shadowRate(bar: android.widget.RatingBar, rating: Float) =
        bar.onRatingBarChangeListener.onRatingChanged(bar, rating, true)

    @Test
    fun meetingFeedbackReportsEachAnswerWithTheMeetingAndHidesNotHeldWhenUnavailable() {
        val holder = UserMeetingFeedbackViewHolder.create(parent, callbacks)
        // The false flag hides the not-held button; the meeting id m1 must then appear in every
        // answer.
        holder.bind(MeetingFeedbackHintSection(MeetingFeedback.Visible("m1", false)), coloring)
        val v = holder.itemView
        assertEquals(View.GONE, v.find<View>(R.id.notHeldButton).visibility)
        // performClick runs the click listener even on a GONE view, so the hidden not-held button
        // still reports. This shows that hiding it does not unhook it.
        for (id in listOf(R.id.niceButton, R.id.badButton, R.id.notHeldButton, R.id.closeButton)) v.find<View>(id).performClick()
        // Close carries no meeting id, unlike the three answers.
        assertEquals(listOf("nice m1", "bad m1", "notHeld m1", "close"), calls)
    }

}

/**
 * Private to this file; !! makes a missing id fail at the lookup with a NullPointerException
 * instead of later.
 */
private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
