package com.dravono.apps.feature.people.recycler

import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.customfield.UrlCustomField
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.feature.people.person.AboutMeSection
import com.dravono.apps.feature.people.person.CompanySection
import com.dravono.apps.feature.people.person.ConnectionRequestItem
import com.dravono.apps.feature.people.person.MeetingFeedback
import com.dravono.apps.feature.people.person.MeetingFeedbackHintSection
import com.dravono.apps.feature.people.person.PersonCompanyData
import com.dravono.apps.feature.people.person.RateHintState
import com.dravono.apps.feature.people.person.UserRateHintSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import qe.CompanySectionBinding
import qe.ConnectionRequestSectionBinding
import sc.ConnectionStatus
import theme.Coloring

/** The person page's cards through their holders: what each shows and which clicks it reports. */
@RunWith(RobolectricTestRunner::class)
class PersonHoldersTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val parent = FrameLayout(context)
    private val coloring = Coloring(0xFF112233.toInt(), 0xFF445566.toInt(), 0xFF000000.toInt())
    private val calls = mutableListOf<String>()

    private val callbacks = object : ConnectionRequestSectionViewHolder.HolderCallbacks, AboutMeSectionViewHolder.Callbacks,
        UserRateHintViewHolder.Callbacks, UserMeetingFeedbackViewHolder.Callbacks, CompanySectionViewHolder.Callbacks {
        override fun onRequestAccepted(item: ConnectionRequestItem) { calls += "accept ${item.requestId}" }
        override fun onRequestDeclined(item: ConnectionRequestItem) { calls += "decline ${item.requestId}" }
        override fun onEditAboutMeSection() { calls += "editAboutMe" }
        override fun onImageClicked(url: String) { calls += "image $url" }
        override fun onAddNotePressed() { calls += "addNote" }
        override fun onRatingChanged(rating: Float) { calls += "rated $rating" }
        override fun onCloseFeedbackPressed() { calls += "close" }
        override fun onNiceButtonPressed(meetingId: String) { calls += "nice $meetingId" }
        override fun onBadButtonPressed(meetingId: String) { calls += "bad $meetingId" }
        override fun onMeetingNotHeldPressed(meetingId: String) { calls += "notHeld $meetingId" }
        override fun onCompanyAdd() { calls += "addCompany" }
        override fun onCompanyEdit(company: PersonCompanyData) { calls += "editCompany ${company.id}" }
        override fun onCompanyWebsiteClicked(url: String) { calls += "website $url" }
    }

    private fun connectionHolder() = ConnectionRequestSectionViewHolder(
        ConnectionRequestSectionBinding.inflate(android.view.LayoutInflater.from(context), parent, false), callbacks)

    @Test
    fun connectionRequestShowsItsTextAndStatusAndReportsBothAnswers() {
        val holder = connectionHolder()
        holder.bind(ConnectionRequestItem("r1", "Ann wants to connect", null, ConnectionStatus.SENT), coloring)
        val v = holder.itemView
        assertEquals("Ann wants to connect", v.findViewById<android.widget.TextView>(R.id.titleText).text)
        assertEquals(View.GONE, v.findViewById<View>(R.id.message).visibility)
        assertEquals(context.getString(R.string.people_connection_sent), v.findViewById<android.widget.TextView>(R.id.statusText).text)
        v.findViewById<View>(R.id.acceptButton).performClick()
        v.findViewById<View>(R.id.declineButton).performClick()
        assertEquals(listOf("accept r1", "decline r1"), calls)
    }

    @Test
    fun connectionRequestWhileLoadingShowsTheLoaderInsteadOfTheButtons() {
        val holder = connectionHolder()
        holder.bind(ConnectionRequestItem("r1", "t", "Hello", null, isLoading = true), coloring)
        val v = holder.itemView
        assertEquals(View.GONE, v.findViewById<View>(R.id.acceptButton).visibility)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.loader).visibility)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.messageIcon).visibility)
        assertEquals("", v.findViewById<android.widget.TextView>(R.id.statusText).text.toString())
    }

    @Test
    fun aboutMeShowsTheBioAndFieldsAndReportsEditInEditMode() {
        val holder = AboutMeSectionViewHolder.create(parent, callbacks)
        holder.bind(AboutMeSection("  Hi  ", listOf(UrlCustomField("f", "Site", false, "https://a.example", "")), true), coloring)
        val v = holder.itemView
        assertEquals("Hi", v.findViewById<com.dravono.apps.core.ui.widget.ExpandableTextLayout>(R.id.description).getText().toString())
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.customFieldsRecyclerView).visibility)
        v.findViewById<View>(R.id.editButton).performClick()
        assertEquals(listOf("editAboutMe"), calls)
    }

    @Test
    fun aboutMeBlankBioShowsThePlaceholderInEditModeAndHidesOtherwise() {
        val holder = AboutMeSectionViewHolder.create(parent, callbacks)
        holder.bind(AboutMeSection(" ", null, true), coloring)
        val description = holder.itemView.findViewById<com.dravono.apps.core.ui.widget.ExpandableTextLayout>(R.id.description)
        assertEquals(context.getString(R.string.people_empty_bio_placeholder), description.getText().toString())
        holder.bind(AboutMeSection(null, null, false), coloring)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.editButton).visibility)
        assertEquals(View.GONE, description.visibility)
    }

    @Test
    fun rateHintAsksForARatingUntilRatedThenOffersANote() {
        val holder = UserRateHintViewHolder.create(parent, callbacks)
        holder.bind(UserRateHintSection(RateHintState.NOT_RATED), coloring)
        val v = holder.itemView
        assertEquals(View.GONE, v.findViewById<View>(R.id.addNoteButton).visibility)
        val bar = v.findViewById<android.widget.RatingBar>(R.id.rating)
        bar.rating = 4f
        assertEquals(emptyList<String>(), calls)
        shadowRate(bar, 4f)
        holder.bind(UserRateHintSection(RateHintState.RATED), coloring)
        assertEquals(context.getString(R.string.people_rated_hint_title), v.findViewById<android.widget.TextView>(R.id.titleText).text)
        assertEquals(View.GONE, bar.visibility)
        v.findViewById<View>(R.id.addNoteButton).performClick()
        assertEquals(listOf("rated 4.0", "addNote"), calls)
    }

    private fun shadowRate(bar: android.widget.RatingBar, rating: Float) =
        bar.onRatingBarChangeListener.onRatingChanged(bar, rating, true)

    @Test
    fun meetingFeedbackReportsEachAnswerWithTheMeetingAndHidesNotHeldWhenUnavailable() {
        val holder = UserMeetingFeedbackViewHolder.create(parent, callbacks)
        holder.bind(MeetingFeedbackHintSection(MeetingFeedback.Visible("m1", false)), coloring)
        val v = holder.itemView
        assertEquals(View.GONE, v.findViewById<View>(R.id.notHeldButton).visibility)
        for (id in listOf(R.id.niceButton, R.id.badButton, R.id.notHeldButton, R.id.closeButton)) v.findViewById<View>(id).performClick()
        assertEquals(listOf("nice m1", "bad m1", "notHeld m1", "close"), calls)
    }

    @Test
    fun companyCardShowsTheCompanyAfterTheAddStateAndReportsItsClicks() {
        val holder = CompanySectionViewHolder(CompanySectionBinding.inflate(android.view.LayoutInflater.from(context), parent, false), callbacks)
        val v = holder.itemView
        holder.bind(CompanySection.NewCompany, coloring)
        assertEquals(View.GONE, v.findViewById<View>(R.id.website).visibility)
        v.findViewById<View>(R.id.editButton).performClick()

        val company = PersonCompanyData("c1", "Acme", "Tools", "https://acme.example", "Retail", null, "50", listOf(TextTag("Hardware", 0xFF00AA00.toInt())), false)
        holder.bind(CompanySection.ExistingCompany(company, editable = true), coloring)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.website).visibility)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.divider).visibility)
        assertEquals("50 employees", v.findViewById<android.widget.TextView>(R.id.size).text)
        assertEquals("A", v.findViewById<android.widget.TextView>(R.id.imagePlaceholder).text)
        assertEquals(context.getString(R.string.people_company_edit_non_admin), v.findViewById<android.widget.TextView>(R.id.editButton).text)
        v.findViewById<View>(R.id.editButton).performClick()
        v.findViewById<View>(R.id.website).performClick()
        assertEquals(listOf("addCompany", "editCompany c1", "website https://acme.example"), calls)

        holder.bind(CompanySection.NewCompany, coloring)
        assertEquals(View.GONE, v.findViewById<View>(R.id.recyclerView).visibility)
    }
}
