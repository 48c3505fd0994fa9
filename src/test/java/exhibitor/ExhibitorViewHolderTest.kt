/*
 * Checks that binding an exhibitor row shows either its logo or a placeholder with the upper-cased
 * first letter of the name, and that rebinding the same holder switches between the two.
 */
package exhibitor

import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.exhibitor.EventContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.Coloring

@RunWith(RobolectricTestRunner::class)
class ExhibitorViewHolderTest {

    @Test
    fun showsLogoOrUpperCasedInitial() {
        val adapter = ExhibitorAdapter()
        val noLogo = Exhibitor("x1", "acme", null, null, null, null, null, EventContext.EventContextWithoutEvent())
        // The third Coloring value becomes the text colour of the placeholder.
        adapter.submit(listOf(noLogo, noLogo.copy(id = "x2", image = "logo.png")), Coloring(1, 2, 0xFF123456.toInt()))
        val holder = adapter.onCreateViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), 0)

        adapter.onBindViewHolder(holder, 0)
        val root = holder.itemView
        val letter = root.findViewById<android.widget.TextView>(com.dravono.apps.android.leap.R.id.icon_placeholder)!!
        val image = root.findViewById<View>(com.dravono.apps.android.leap.R.id.image)!!
        assertEquals("A", letter.text.toString())
        assertEquals(0xFF123456.toInt(), letter.currentTextColor)
        assertEquals(View.VISIBLE, letter.visibility)
        // Without a logo the image is INVISIBLE, keeping its space, while with a logo the letter
        // is GONE. Binding position 1 into the same holder shows that each bind resets both views.
        assertEquals(View.INVISIBLE, image.visibility)

        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, letter.visibility)
        assertEquals(View.VISIBLE, image.visibility)
    }
}
