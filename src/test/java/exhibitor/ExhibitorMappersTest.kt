/*
 * Tests the exhibitor mappers and BookmarkMatcher. ExhibitorMapper builds an Exhibitor from API
 * fragments plus an event id, taking the booth and the bookmark from the event data when there is
 * some. ExhibitorSummaryMapper does the same from a summary with or without event data.
 * BookmarkMatcher then decides whether a bookmark change belongs to a given exhibitor.
 */
package exhibitor

import app.exhibitor.BookmarkContext
import app.exhibitor.BookmarkState
import app.exhibitor.EventContext
import com.dravono.apps.android.coreapi.fragment.BasicEventExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorWithEvent
import com.dravono.apps.core.data.model.BookmarkApiConverter
import com.dravono.apps.core.data.model.BookmarkState as Bookmark
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import summary.ExhibitorSummary

class ExhibitorMappersTest {

    /**
     * Shared exhibitor fragment with id x1 and group Hall A, used by every test.
     */
    private val info = BasicExhibitorInfo(
        "x1", "Acme", "desc", "Gold", "logo.png", null, BasicExhibitorInfo.Community("c1"),
        BasicExhibitorInfo.GroupBy("Hall A"), false,
    )
    private val mapper = ExhibitorMapper(BookmarkApiConverter())

    @Test
    fun mapsEventExhibitorWithFirstBoothAndBookmark() {
        // Of the two booths only the first, B1, is kept, and the boolean becomes the known
        // bookmark value true in the exhibitor context for event e1.
        val withEvent = BasicExhibitorWithEvent(listOf(BasicExhibitorWithEvent.Booth("B1"), BasicExhibitorWithEvent.Booth("B2")), true)
        val exhibitor = mapper.fromEventInfo(BasicEventExhibitorInfo(info, BasicEventExhibitorInfo.WithEvent(withEvent)), "e1")
        assertEquals(
            Exhibitor("x1", "Acme", "desc", "B1", "Gold", "logo.png", "Hall A", EventContext.ExhibitorContext("e1", Bookmark.Known.Value(true))),
            exhibitor,
        )
        // key() is the exhibitor id.
        assertEquals("x1", exhibitor.key())
    }

    @Test
    fun communityInfoHasNoBoothAndDefaultBookmark() {
        // Without event data there is no booth and the bookmark is Known.Default.
        val exhibitor = mapper.fromInfo(info, "e1")
        assertNull(exhibitor.booth)
        assertEquals(EventContext.ExhibitorContext("e1", Bookmark.Known.Default), exhibitor.context)
    }

    @Test(expected = IllegalArgumentException::class)
    fun eventInfoWithoutEventDataFails() {
        // An event fragment that lacks its event part is rejected with IllegalArgumentException
        // rather than mapped.
        mapper.fromEventInfo(BasicEventExhibitorInfo(info, null), "e1")
    }

    @Test
    fun summaryWithoutEventKeepsRootAndLanguage() {
        // The named arguments root and language are carried unchanged into the context without an
        // event.
        val summaryInfo = ExhibitorSummary.Info("x1", "Acme", null, "Gold", null, "Hall A", root = "r", language = "de")
        val exhibitor = ExhibitorSummaryMapper().toExhibitor(ExhibitorSummary.WithoutEvent(summaryInfo))
        assertNull(exhibitor.booth)
        assertEquals(EventContext.EventContextWithoutEvent(root = "r", language = "de"), exhibitor.context)

        // With event data, the booth and the bookmark come from it instead.
        val eventData = ExhibitorSummary.EventData("e1", Bookmark.Known.Value(false), "B7")
        val inEvent = ExhibitorSummaryMapper().toExhibitor(ExhibitorSummary.WithEvent(summaryInfo, eventData))
        assertEquals("B7", inEvent.booth)
        assertEquals(EventContext.ExhibitorContext("e1", Bookmark.Known.Value(false)), inEvent.context)
    }

    @Test
    fun bookmarkMatchesOnIdAndContext() {
        val exhibitor = mapper.fromInfo(info, "e1")
        // A bookmark matches only if both the exhibitor id and the event id agree; a bookmark with
        // no event never matches an exhibitor in event e1.
        assertTrue(BookmarkMatcher.matches(exhibitor, BookmarkState("x1", true, BookmarkContext.Exhibitor("e1"))))
        assertFalse(BookmarkMatcher.matches(exhibitor, BookmarkState("x1", true, BookmarkContext.Exhibitor("e2"))))
        assertFalse(BookmarkMatcher.matches(exhibitor, BookmarkState("x2", true, BookmarkContext.Exhibitor("e1"))))
        assertFalse(BookmarkMatcher.matches(exhibitor, BookmarkState("x1", true, BookmarkContext.WithoutEvent)))
    }
}
