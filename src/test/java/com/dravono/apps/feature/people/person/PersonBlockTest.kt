/*
 * Builds the person block store through its generated factory from PersonBlockModule, Gson and the
 * application context. It checks that blocks are keyed by viewer and person, that a second
 * instance built by createBlock sees them, and that nothing is blocked when there is no viewer.
 */
package com.dravono.apps.feature.people.person

import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.feature.people.person.block.ReportUserLinkCreator
import com.dravono.apps.feature.people.person.block.PersonBlockModule
import com.dravono.apps.feature.people.person.block.ProvideBlockFactory
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonBlockTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val block = ProvideBlockFactory.create(PersonBlockModule(), { Gson() }, { context }).get()

    @Test
    fun blockAndUnblockArePerViewerAndKeptAcrossInstances() = runBlocking {
        block.blockUser("me", "p1")
        // A second instance built from the module sees the block made through the first, so the
        // block state is read back from storage shared between instances.
        val reopened = PersonBlockModule().createBlock(Gson(), context)
        assertTrue(reopened.isBlocked("me", "p1"))
        assertFalse(reopened.isBlocked("other", "p1"))
        assertFalse(reopened.isBlocked("me", "p2"))

        reopened.unblockUser("me", "p1")
        // Unblocking through the second instance clears the block for the first one as well.
        assertFalse(block.isBlocked("me", "p1"))
    }

    @Test
    fun withoutViewerNothingIsBlockedOrStored() = runBlocking {
        // A null viewer blocks nothing: afterwards p1 is blocked neither for the null viewer nor
        // for me.
        block.blockUser(null, "p1")
        assertFalse(block.isBlocked(null, "p1"))
        assertFalse(block.isBlocked("me", "p1"))
    }

    @Test
    fun reportLinkNamesThePerson() {
        // The link is built from resources and carries the person id in the path and the event
        // person id as a query parameter.
        val url = ReportUserLinkCreator(context.resources).create("p1", "ep1")
        assertEquals("https://report.example/people/p1?eventPerson=ep1", url)
    }
}
