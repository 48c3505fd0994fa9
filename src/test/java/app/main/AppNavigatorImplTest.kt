/*
 * Checks that AppNavigatorImpl builds intents that open the right activity and carry the caller's
 * values. It also checks how some arguments are mapped into particular extras. opens is the shared
 * check: component class, manifest entry, values among the extras or data, and an activity that
 * starts without finishing. Other tests read single extras back. The generic-edit test drives the
 * edit screen's views and checks the result it returns.
 */
package app.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.converters.ProductContext
import app.exhibitor.EventContext
import app.exhibitor.ExhibitorContext
import app.program.factory.Program
import com.dravono.apps.android.ui.edit.GenericEditActivity
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.main.SessionExpiredActivity
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.feature.chat.video.VonageVideoActivity
import com.dravono.apps.feature.community.event.details.EventAccessDeniedActivity
import com.dravono.apps.feature.exhibitors.ExhibitorFragmentFactory
import com.dravono.apps.feature.exhibitors.ExhibitorsActivity
import com.dravono.apps.feature.items.details.ProductCarouselActivity
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.login.RegistrationWebViewActivity
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import com.dravono.apps.feature.meetings.MeetingActivity
import com.dravono.apps.feature.myvisits.MyVisitsActivity
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.legacy.phone.SignupOnboardingActivity
import com.dravono.apps.maps.MapIndoorsActivity
import exhibitor.Exhibitor
import navigation.MapParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import product.Product
import profile.BasicInfo
import profile.EditableField
import profile.NoteEdit
import profile.RatingEdit
import profile.TagsEdit
import com.dravono.apps.core.ui.utils.TagCategory
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import org.robolectric.Shadows.shadowOf
import video.VideoCallConfig

@RunWith(RobolectricTestRunner::class)
class AppNavigatorImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Built with no arguments and used by every test.
     */
    private val navigator = AppNavigatorImpl()

    /**
     * A minimal EditableField. The last test expects the edit screen to hand it back unchanged.
     */
    private data class Field(val value: String) : EditableField

    /**
     * Every override: its Intent names the expected activity, registered in the manifest, holds each value the
     * caller gave among its extras (or as its data), and the activity opens from it.
     */
    @Test
    fun everyScreenOpensFromItsIntentWithTheCallersValues() {
        val user = person("u1")
        val other = person("u2")
        val programs = listOf(program("p1"), program("p2"))
        val products = listOf(product("pr1"), product("pr2"))
        val tabs = MyVisitsConfig(listOf(MyVisitTabType.SCHEDULE))
        // Short names keep the long run of calls below readable.
        val n = navigator
        val c = context

        opens(n.createMeetingActivityIntent(c, "e1", "m1", "https://manage"), MeetingActivity::class.java, "e1", "m1", "https://manage")
        // The URI passed in is expected as the intent's data, not as an extra.
        opens(n.mainActivity(c, Uri.parse("leap://open")), MainActivity::class.java, Uri.parse("leap://open"))
        opens(n.mainActivityIntent(c), MainActivity::class.java)
        opens(n.sessionExpiredActivity(c), SessionExpiredActivity::class.java)
        val link = n.universalLinkActivity(c, "https://leap.example/e/1")
        // A universal link becomes a VIEW intent on MainActivity, with the parsed link as its
        // data.
        assertEquals(Intent.ACTION_VIEW, link.action)
        opens(link, MainActivity::class.java, Uri.parse("https://leap.example/e/1"))
        // The field list must appear among the extras as an equal list.
        opens(n.genericEditActivity(c, "Notes", listOf(Field("a"), Field("b"))), GenericEditActivity::class.java, "Notes", listOf(Field("a"), Field("b")))
        opens(n.connectActivity(c), WelcomeActivity::class.java)
        opens(n.vonageVideoActivityIntent(c, VideoCallConfig("k", "s", "t"), "e1"), VonageVideoActivity::class.java, VideoCallConfig("k", "s", "t"), "e1")
        // Values are checked by membership, so the repeated true needs to appear only once among
        // the extras.
        opens(n.createChatRoomActivityIntent(c, "u1", "e1", "Ann", true, true), ChatRoomActivity::class.java, "u1", "e1", "Ann", true)
        opens(n.createChatRoomActivityIntent(c, "room1"), ChatRoomActivity::class.java, "room1")
        opens(n.createChatRoomActivityIntent(c, "u2", "e2", "Bob"), ChatRoomActivity::class.java, "u2", "e2", "Bob")
        opens(n.chatUserActivity(c, "u3", "e3", "Cy", true), ChatRoomActivity::class.java, "u3", "e3", "Cy", true)
        opens(n.createLoginWebViewActivity(c, "e1", true), LoginWebViewActivity::class.java, "e1", true)
        opens(n.createEventAccessDeniedActivity(c), EventAccessDeniedActivity::class.java)
        opens(n.createRegistrationWebViewActivity(c, "e1", "slug-1"), RegistrationWebViewActivity::class.java, "e1", "slug-1")
        // The colour int is given as a plain value and must appear among the extras unchanged.
        opens(n.createMyVisitsActivityIntent(c, "e1", "Expo", tabs, MyVisitTabType.SCHEDULE, 0xFF0000), MyVisitsActivity::class.java, "e1", "Expo", tabs, MyVisitTabType.SCHEDULE, 0xFF0000)
        opens(n.createVisitsActivityIntent(c, "e2", "Fair", tabs, MyVisitTabType.SCHEDULE, 0x00FF00), MyVisitsActivity::class.java, "e2", "Fair", tabs, MyVisitTabType.SCHEDULE, 0x00FF00)
        opens(n.signUpIntent(c, "refresh", "access"), SignupOnboardingActivity::class.java, "refresh", "access")
        opens(n.userDetails(c, "u1"), PeopleCarouselActivity::class.java, "u1")
        opens(n.userDetails(c, "u1", "e1"), PeopleCarouselActivity::class.java, "u1", "e1")
        // A single user is expected wrapped in a one-element list.
        opens(n.userDetails(c, user, "e1"), PeopleCarouselActivity::class.java, listOf(user), "e1")
        opens(n.personDetails(c, user), PeopleCarouselActivity::class.java, listOf(user))
        opens(n.createPeopleCarouselActivityIntent(c, listOf(user, other), 1, "e1"), PeopleCarouselActivity::class.java, listOf(user, other), 1, "e1")
        opens(n.createPeopleCarouselActivityIntent(c, other, "e2"), PeopleCarouselActivity::class.java, listOf(other), "e2")
        opens(n.createProductCarouselActivityIntent(c, products, 1), ProductCarouselActivity::class.java, products, 1)
        opens(n.createProductCarouselActivityIntent(c, "pr1", ContentContext.Event("e1")), ProductCarouselActivity::class.java, "pr1", ContentContext.Event("e1"))
        opens(n.createProgramCarouselActivityIntent(c, programs, 1), ProgramCarouselActivity::class.java, programs, 1)
        opens(n.createProgramCarouselActivityIntent(c, programs[0]), ProgramCarouselActivity::class.java, listOf(programs[0]))
        opens(n.programDetails(c, programs, 1), ProgramCarouselActivity::class.java, programs, 1)
        // The exhibitors are expected only as their ids, together with the index.
        opens(n.createExhibitorActivityIntent(c, listOf(exhibitor("x1"), exhibitor("x2")), 1), ExhibitorsActivity::class.java, listOf("x1", "x2"), 1)
        opens(n.exhibitorDetails(c, "x1", ContentContext.Event("e1")), ExhibitorsActivity::class.java, "x1")
        // Only the colour is checked here. How the context is mapped is checked in
        // exhibitorsCarouselKeepsIdsIndexAndBookmarkInTheMappedContext.
        opens(n.createExhibitorsActivityIntent(c, ExhibitorContext.Event("e1", BookmarkState.Unknown), listOf("x1"), 0, 0x0000FF), ExhibitorsActivity::class.java, 0x0000FF)
        // MapParameters is compared by value, so a fresh copy matches.
        opens(n.createMapsPeopleActivityIntent(c, mapParameters(), 0x0000FF), MapIndoorsActivity::class.java, mapParameters())
    }

    @Test
    fun exhibitorDetailsScopesTheExhibitorLikeTheContentWithTheDefaultBookmark() {
        val community = navigator.exhibitorDetails(context, "x1", ContentContext.Community("c1"))
        // ContentContext carries no bookmark, so the exhibitor context takes Known.Default
        // together with the community id.
        assertEquals(ExhibitorContext.Community(BookmarkState.Known.Default, "c1"), community.getParcelableExtra<ExhibitorContext>(ExhibitorsActivity.EXTRA_CONTEXT))
        val event = navigator.exhibitorDetails(context, "x1", ContentContext.Event("e1"))
        assertEquals(ExhibitorContext.Event("e1", BookmarkState.Known.Default), event.getParcelableExtra<ExhibitorContext>(ExhibitorsActivity.EXTRA_CONTEXT))
    }

    @Test
    fun exhibitorsCarouselKeepsIdsIndexAndBookmarkInTheMappedContext() {
        val value = BookmarkState.Known.Value(true)
        // The factory holds an EventContext derived from the ExhibitorContext. An Event context
        // becomes ExhibitorContext with the same event id and bookmark.
        val inEvent = factory(navigator.createExhibitorsActivityIntent(context, ExhibitorContext.Event("e1", value), listOf("x1", "x2"), 1, 7))
        assertEquals(EventContext.ExhibitorContext("e1", value), inEvent.context)
        assertEquals(listOf("x1", "x2"), inEvent.ids)
        assertEquals(1, inEvent.index)
        val inCommunity = factory(navigator.createExhibitorsActivityIntent(context, ExhibitorContext.Community(value, "c1"), listOf("x3"), 0, 7))
        // A Community context becomes EventContextWithoutEvent and keeps only its bookmark. The
        // community id c1 is not carried.
        assertEquals(EventContext.EventContextWithoutEvent(value), inCommunity.context)
    }

    @Test
    fun singleItemCarouselsOpenAtTheOnlyItemAndListCarouselsAtTheGivenIndex() {
        val user = person("u1")
        // A null event id is accepted, and the single user still opens at position 0.
        val one = navigator.createPeopleCarouselActivityIntent(context, user, null)
        assertEquals(listOf(user), one.getParcelableArrayListExtra<BasicInfo>(PeopleCarouselActivity.EXTRA_USERS))
        // -1 as the default makes a missing extra visible.
        assertEquals(0, one.getIntExtra(PeopleCarouselActivity.EXTRA_POSITION, -1))
        val programs = listOf(program("p1"), program("p2"), program("p3"))
        val single = navigator.createProgramCarouselActivityIntent(context, programs[2])
        assertEquals(listOf(programs[2]), single.getParcelableArrayListExtra<Program>(ProgramCarouselActivity.EXTRA_PROGRAM))
        assertEquals(0, single.getIntExtra(ProgramCarouselActivity.EXTRA_POSITION, -1))
        // programDetails keeps the whole list and opens at the given index 2.
        val details = navigator.programDetails(context, programs, 2)
        assertEquals(programs, details.getParcelableArrayListExtra<Program>(ProgramCarouselActivity.EXTRA_PROGRAM))
        assertEquals(2, details.getIntExtra(ProgramCarouselActivity.EXTRA_POSITION, -1))
    }

    @Test
    fun genericEditHandsTheEditedFieldsBackInOrderUnderTheNavigatorsKey() {
        val rating = RatingEdit("Rating", 2f, 1f, true)
        val tags = TagsEdit("Tags", "", TagCategory.USER_TAGS, null, false)
        val note = NoteEdit("Note", "", "old", 5, false)
        // The plain Field comes last and, as the assertion shows, comes back as it was passed in.
        val fields = listOf(rating, tags, note, Field("x"))
        val controller = Robolectric.buildActivity(GenericEditActivity::class.java, navigator.genericEditActivity(context, "Notes", fields)).setup()
        // The content root's first child is the form. Its children follow the order of the fields.
        val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        (root.getChildAt(0) as RatingBar).rating = 4f
        (root.getChildAt(1) as EditText).setText("vip, , lead ")
        (root.getChildAt(2) as EditText).setText("a longer note")
        // Child 4 is clicked to submit. The result code and intent are then read from the
        // activity's shadow.
        root.getChildAt(4).performClick()
        val result = shadowOf(controller.get()).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        // The tags "vip, , lead " are split on commas, trimmed and emptied of blanks, giving vip
        // and lead. The note is cut to 5 characters, the 5 given to NoteEdit, so "a longer note"
        // becomes "a lon". The rating takes the bar's 4.
        assertEquals(
            listOf(rating.copy(currentRating = 4f), tags.copy(currentTags = arrayListOf("vip", "lead")), note.copy(value = "a lon"), Field("x")),
            result.getSerializableExtra(navigator.genericEditActivityKeyData())
        )
    }

    /**
     * Reads back the ExhibitorFragmentFactory parcelled into the intent. The !! fails the test if
     * it is missing.
     */
    private fun factory(intent: Intent): ExhibitorFragmentFactory =
        intent.getParcelableExtra(ExhibitorsActivity.EXTRA_FACTORY)!!

    private fun opens(intent: Intent, screen: Class<out Activity>, vararg given: Any) {
        // A null component would mean an implicit intent, and !! fails on it.
        val component = intent.component!!
        assertEquals(screen.name, component.className)
        // getActivityInfo throws NameNotFoundException for an activity missing from the manifest,
        // so this call alone checks registration.
        context.packageManager.getActivityInfo(component, 0)
        val extras = intent.extras
        // The extras are flattened to their values and the intent data is added. A given value may
        // sit in either, and key names are not checked.
        val carried = extras?.keySet()?.map { extras.get(it) }.orEmpty() + intent.data
        // Membership uses equals, so data classes and lists match by content.
        given.forEach { assertTrue("$it not in $carried", it in carried) }
        // setup drives create, start and resume. An activity that finishes itself on a bad intent
        // fails the next check.
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        assertFalse(activity.isFinishing)
    }

    /**
     * Person and user share the given id, and every person is named Ann Lee.
     */
    private fun person(id: String) = BasicInfo.User(id, BasicInfo.Person(id, "Ann", "Lee"))

    private fun program(id: String) = Program(id = id, eventId = "e1", isBookmarked = false)

    /**
     * Products and exhibitors built here belong to event e1 with an Unknown bookmark.
     */
    private fun product(id: String) = Product(id, "Product $id", null, null, ProductContext.Event("e1", BookmarkState.Unknown), emptyList(), null)

    private fun exhibitor(id: String) =
        Exhibitor(id, "Exhibitor $id", null, null, null, null, null, EventContext.ExhibitorContext("e1", BookmarkState.Unknown))

    private fun mapParameters() = MapParameters("m1", null, "e1", "Hall A", "key")
}
