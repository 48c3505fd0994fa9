/*
 * Checks the product converters reached through Api.graph: basic info, product state in community
 * and event scopes, and category lists. Each test builds API fragments with the Api helpers and
 * compares the results with domain objects, either whole or field by field.
 */
package app.converters

import app.fixtures.Api
import com.dravono.apps.android.coreapi.ProductViewQuery
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfoWithEvent
import com.dravono.apps.android.coreapi.fragment.ProductCategory as ApiProductCategory
import com.dravono.apps.core.data.model.BookmarkState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs on the JVM inside Robolectric's Android environment.
 */
@RunWith(RobolectricTestRunner::class)
class ProductConvertersTest {

    private val graph = Api.graph

    @Test
    fun productBasicInfoKeepsCategoryNameAndCommunityBookmark() {
        // The helper derives the product's name and image from its id, as the expected value below
        // shows.
        val data = graph.productBasicInfoConverter.convert(Api.product("p1", bookmarked = true))

        // bookmarked = true turns into the community-level bookmark Known.Value(true). The null in
        // the expected value is passed through unchanged.
        assertEquals(ProductBasicDomainData("p1", "Product p1", "Food", null, "img-p1", "c1", BookmarkState.Known.Value(true)), data)
        // A product with no category converts to a null category instead of failing.
        assertNull(graph.productBasicInfoConverter.convert(Api.product("p2", category = null)).category)
    }

    @Test
    fun productStateCarriesEventBookmarkAndExhibitors() {
        val community = graph.productStateConverter.convertWithCommunity(Api.product("p1"))
        // The event id is passed separately from the product. The bookmark flag true and the
        // exhibitor ids e1 and e2 come from productWithEvent.
        val inEvent = graph.productStateConverter.convertWithEvent(Api.productWithEvent("p1", true, "e1", "e2"), "ev1")

        assertEquals("p1", community.basicData.id)
        assertEquals(BookmarkState.Known.Value(true), inEvent.bookmarkState)
        // The event bookmark (true) and the community bookmark (false) stay apart, each in its own
        // field.
        assertEquals(BookmarkState.Known.Value(false), inEvent.basicData.bookmarkStateOnCommunityLevel)
        assertEquals(listOf("e1", "e2"), inEvent.exhibitorsData.map { it.id })
        assertEquals("ev1", inEvent.eventId)
        assertThrows(IllegalArgumentException::class.java) {
            // Converting for an event needs the event part. Passing null for it throws
            // IllegalArgumentException.
            graph.productStateConverter.convertWithEvent(ProductBasicInfoWithEvent(Api.product("p1"), null), "ev1")
        }
    }

    @Test
    fun categoriesKeepTheirOrderAndColour() {
        val categories = listOf("a", "b").map {
            // Each fragment is wrapped twice because the query's Category holds a Category1, which
            // holds the fragment.
            ProductViewQuery.Category(ProductViewQuery.Category1(ApiProductCategory(it, "Cat $it", "#00ff00", "$it.png")))
        }

        // The output keeps the input order, and colour and image pass through unchanged.
        assertEquals(
            listOf(ProductCategory("a", "Cat a", "#00ff00", "a.png"), ProductCategory("b", "Cat b", "#00ff00", "b.png")),
            graph.productCategoryConverter.convertList(categories),
        )
    }
}
