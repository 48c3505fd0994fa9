/*
 * Tests ProductMapper for community and event products, ProductBookmarkUpdater for bookmark
 * changes, and BookmarkButtonBinder for the bookmark button. A product carries a context,
 * community or event, that holds its bookmark state. The updater replaces that state only when the
 * change is for the same product and event.
 */
package product

import android.view.ContextThemeWrapper
import android.view.View
import app.converters.ProductBasicDomainData
import app.converters.ProductContext
import app.converters.ProductState
import app.converters.ProductContextEditor
import app.exhibitor.ProductBookmarkState
import app.exhibitormodel.CommonExhibitorData
import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.data.model.BookmarkStateModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.Coloring

@RunWith(RobolectricTestRunner::class)
class ProductTest {

    /**
     * Shared product data with id p1, community c1 and bookmark false, the base for both mapper
     * paths.
     */
    private val basic = ProductBasicDomainData("p1", "Chair", "Seats", "Wood", "img", "c1", BookmarkState.Known.Value(false))
    private val mapper = ProductMapper()

    @Test
    fun mapsCommunityAndEventProducts() {
        val community = mapper.mapFromData(ProductState.ProductWithCommunity(basic))
        // A community product takes community c1 and the data's own bookmark, has no exhibitors,
        // and puts the third data field last.
        assertEquals(Product("p1", "Chair", "Wood", "img", ProductContext.Community("c1", BookmarkState.Known.Value(false)), emptyList(), "Seats"), community)

        val exhibitor = CommonExhibitorData("x1", "Acme", null, null, null, null, "c1", null, BookmarkState.Known.Default)
        // An event product takes the event id passed to mapWithEvent, e1, not the last field of
        // ProductWithEvent. It also takes the event's bookmark, true, rather than the data's
        // false, and its exhibitors shrink to their ids.
        val event = mapper.mapWithEvent(ProductState.ProductWithEvent(basic, BookmarkState.Known.Value(true), listOf(exhibitor), "other"), "e1")
        assertEquals(ProductContext.Event("e1", BookmarkState.Known.Value(true)), event.context)
        assertEquals(listOf("x1"), event.exhibitors)
    }

    @Test
    fun updatesBookmarkOnlyForTheSameProductAndContext() {
        val updater = ProductBookmarkUpdater(ProductContextEditor())
        val product = mapper.mapWithEvent(ProductState.ProductWithEvent(basic, BookmarkState.Known.Value(false), emptyList(), "e1"), "e1")
        val updated = updater.updateBookmark(product, ProductBookmarkState("p1", "e1", BookmarkState.Known.Value(true)))
        assertEquals(product.copy(context = ProductContext.Event("e1", BookmarkState.Known.Value(true))), updated)
        // A change for another event, another product or no event returns the very same instance,
        // which assertSame checks, not a copy.
        assertSame(product, updater.updateBookmark(product, ProductBookmarkState("p1", "e2", BookmarkState.Known.Value(true))))
        assertSame(product, updater.updateBookmark(product, ProductBookmarkState("p2", "e1", BookmarkState.Known.Value(true))))
        assertSame(product, updater.updateBookmark(product, ProductBookmarkState("p1", null, BookmarkState.Known.Value(true))))
    }

    @Test
    fun fabShowsStateAndHidesForDefaults() {
        // FloatingActionButton needs a Material Components theme, so the view is built in a themed
        // context.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val fab = FloatingActionButton(context)
        val coloring = Coloring(1, 2, 3, accentColor = 0xFF00FF00.toInt())
        BookmarkButtonBinder.bindFab(BookmarkStateModel.BookmarkState(true), fab, coloring)
        assertEquals(View.VISIBLE, fab.visibility)
        // A known state shows the button tinted with the accent colour, and the defaults hide it
        // with GONE.
        assertEquals(0xFF00FF00.toInt(), fab.imageTintList!!.defaultColor)
        BookmarkButtonBinder.bindFab(BookmarkStateModel.BookmarkStateDefaults, fab, coloring)
        assertEquals(View.GONE, fab.visibility)
    }
}
