/*
 * Checks that setComposeContent on an activity puts a ComposeView into the content frame and
 * registers the activity on the decor view as lifecycle, ViewModel store and saved state owner. A
 * second call must reuse that same view.
 */
package ui.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityComposeSetupTest {

    @Test
    fun setsOwnersOnceAndReusesTheComposeView() {
        // setup() takes the activity through to resumed and visible before any content is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setComposeContent { }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val first = content.getChildAt(0) as ComposeView
        val decor = activity.window.decorView
        assertSame(activity, decor.findViewTreeLifecycleOwner())
        assertSame(activity, decor.findViewTreeViewModelStoreOwner())
        assertSame(activity, decor.findViewTreeSavedStateRegistryOwner())

        activity.setComposeContent { }
        // The second call must not add a view, so content keeps one child, the same ComposeView.
        assertEquals(1, content.childCount)
        assertSame(first, content.getChildAt(0))
    }
}
