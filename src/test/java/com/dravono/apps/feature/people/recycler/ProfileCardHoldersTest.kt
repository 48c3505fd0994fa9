/*
 * Binds the about-me, company and contact-info holders under Robolectric and reads back their text
 * and visibility. A single callbacks object implements all three interfaces and appends one string
 * per call to calls, so every reported value and the order of clicks can be checked. The company
 * test reuses one holder across NewCompany, ExistingCompany and NewCompany again. That shows each
 * bind resets what the previous one set.
 */
package com.dravono.apps.feature.people.recycler

import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.customfield.UrlCustomField
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.feature.people.person.AboutMeSection
import com.dravono.apps.feature.people.person.CompanySection
import com.dravono.apps.feature.people.person.ConnectionSource
import com.dravono.apps.feature.people.person.ContactInfoCard
import com.dravono.apps.feature.people.person.PersonCompanyData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.Focus
import qe.CompanySectionBinding
import qe.ContactInfoSectionBinding
import theme.Coloring

/** The about-me and company cards: what each shows in each state and which clicks it reports. */
@RunWith(RobolectricTestRunner::class)
class ProfileCardHoldersTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val parent = FrameLayout(context)
    private val coloring = Coloring(0xFF112233.toInt(), 0xFF445566.toInt(), 0xFF000000.toInt())
    private val calls = mutableListOf<String>()

    private val callbacks = object : AboutMeSectionViewHolder.Callbacks, CompanySectionViewHolder.Callbacks, ContactInfoSectionViewHolder.Callbacks {
        override fun onEditAboutMeSection() { calls += "editAboutMe" }
        override fun onImageClicked(url: String) { calls += "image $url" }
        override fun onCompanyAdd() { calls += "addCompany" }
        override fun onCompanyEdit(company: PersonCompanyData) { calls += "editCompany ${company.id}" }
        override fun onCompanyWebsiteClicked(url: String) { calls += "website $url" }
        override fun onContactRated(rating: Float) { calls += "rated $rating" }
        // Logs qualification, note and focus but not tags, so the tags passed are not checked
        // here.
        override fun onEditNotes(qualification: Float, note: String?, tags: List<TextTag>?, focus: Focus) { calls += "notes $qualification $note $focus" }
        override fun onEventClicked(eventId: String) { calls += "event $eventId" }
        override fun onContactPrint(pdfUrl: String) { calls += "print $pdfUrl" }
        override fun onContactExport(vCardUrl: String) { calls += "export $vCardUrl" }
        override fun onContactDelete() { calls += "delete" }
    }

    @Test
    fun aboutMeShowsTheBioAndFieldsAndReportsEditInEditMode() {
        val holder = AboutMeSectionViewHolder.create(parent, callbacks)
        // The padded bio must show trimmed; a non-empty custom-field list shows the fields list;
        // true is the edit-mode flag the test name refers to.
        holder.bind(AboutMeSection("  Hi  ", listOf(UrlCustomField("f", "Site", false, "https://a.example", "")), true), coloring)
        val v = holder.itemView
        // The text is read through the widget's getText(); toString() turns the CharSequence into
        // a String for comparison.
        assertEquals("Hi", v.find<com.dravono.apps.core.ui.widget.ExpandableTextLayout>(R.id.description).getText().toString())
        assertEquals(View.VISIBLE, v.find<View>(R.id.customFieldsRecyclerView).visibility)
        v.find<View>(R.id.editButton).performClick()
        assertEquals(listOf("editAboutMe"), calls)
    }

    @Test
    fun aboutMeBlankBioShowsThePlaceholderInEditModeAndHidesOtherwise() {
        val holder = AboutMeSectionViewHolder.create(parent, callbacks)
        // A whitespace-only bio counts as blank, so in edit mode the placeholder string is shown
        // in its place.
        holder.bind(AboutMeSection(" ", null, true), coloring)
        val description = holder.itemView.find<com.dravono.apps.core.ui.widget.ExpandableTextLayout>(R.id.description)
        assertEquals(context.getString(R.string.people_empty_bio_placeholder), description.getText().toString())
        // A null bio outside edit mode hides both the description and the edit button.
        holder.bind(AboutMeSection(null, null, false), coloring)
        assertEquals(View.GONE, holder.itemView.find<View>(R.id.editButton).visibility)
        assertEquals(View.GONE, description.visibility)
    }

    @Test
    fun companyCardShowsTheCompanyAfterTheAddStateAndReportsItsClicks() {
        // One holder is bound three times below, so every bind has to set visibility for each view
        // and not rely on the previous state.
        val holder = CompanySectionViewHolder(CompanySectionBinding.inflate(android.view.LayoutInflater.from(context), parent, false), callbacks)
        val v = holder.itemView
        // NewCompany hides the website; the edit button click that follows is logged as
        // addCompany.
        holder.bind(CompanySection.NewCompany, coloring)
        assertEquals(View.GONE, v.find<View>(R.id.website).visibility)
        v.find<View>(R.id.editButton).performClick()

        val company = PersonCompanyData("c1", "Acme", "Tools", "https://acme.example", "Retail", null, "50", listOf(TextTag("Hardware", 0xFF00AA00.toInt())), false)
        holder.bind(CompanySection.ExistingCompany(company, editable = true), coloring)
        assertEquals(View.VISIBLE, v.find<View>(R.id.website).visibility)
        assertEquals(View.VISIBLE, v.find<View>(R.id.divider).visibility)
        // The size string "50" comes out as "50 employees".
        assertEquals("50 employees", v.find<android.widget.TextView>(R.id.size).text)
        // The placeholder shows the first letter of the company name, "A" from "Acme".
        assertEquals("A", v.find<android.widget.TextView>(R.id.imagePlaceholder).text)
        // Even with editable = true, this company shows the non-admin edit label.
        assertEquals(context.getString(R.string.people_company_edit_non_admin), v.find<android.widget.TextView>(R.id.editButton).text)
        v.find<View>(R.id.editButton).performClick()
        v.find<View>(R.id.website).performClick()
        // The same edit button reports add for NewCompany and edit with the company id c1 for
        // ExistingCompany; the website click passes the company's URL.
        assertEquals(listOf("addCompany", "editCompany c1", "website https://acme.example"), calls)

        holder.bind(CompanySection.NewCompany, coloring)
        // After an existing company was shown, rebinding NewCompany leaves recyclerView GONE.
        assertEquals(View.GONE, v.find<View>(R.id.recyclerView).visibility)
    }

    @Test
    fun contactInfoShowsTheNotesAndReportsItsClicksWithoutLinksItLacks() {
        val holder = ContactInfoSectionViewHolder(ContactInfoSectionBinding.inflate(android.view.LayoutInflater.from(context), parent, false), callbacks)
        // The card has a note, an Event source with id e1 named "Expo", a rating of 3 and an
        // export link, and no link for printing.
        holder.bind(ContactInfoCard(null, "Met at booth", ConnectionSource.Event("e1", "Expo"), null, 3f, null, "https://x.example/card.vcf"), coloring)
        val v = holder.itemView
        assertEquals("Expo", v.find<android.widget.TextView>(R.id.eventText).text)
        // The notes date is hidden, and the print button is hidden because the card has no print
        // link.
        assertEquals(View.GONE, v.find<View>(R.id.notesDate).visibility)
        assertEquals(View.GONE, v.find<View>(R.id.printButton).visibility)
        listOf(R.id.eventText, R.id.editNotesButton, R.id.exportButton, R.id.deleteButton).forEach { v.find<View>(it).performClick() }
        // The event row reports the event id and not its name; edit notes passes the current
        // rating 3.0, the note and NO_FOCUS; export passes the vCard link.
        assertEquals(listOf("event e1", "notes 3.0 Met at booth NO_FOCUS", "export https://x.example/card.vcf", "delete"), calls)
    }
}

/**
 * Each file declares its own copy of this helper because a private top-level function is visible
 * only in its own file.
 */
private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
