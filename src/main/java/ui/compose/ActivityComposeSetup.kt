/*
 * Installs Compose content as an activity's content view, reusing a ComposeView already in the
 * content frame so repeated calls replace content instead of adding views. A new view is attached
 * at wrap-content size only after the activity is registered as view tree owner where needed.
 */
package ui.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * One shared params object is reused for every new view the function installs.
 */
private val wrapContentParams = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
)

/**
 * Sets [content] as the content of this activity, reusing the existing [ComposeView]
 * if the activity already shows one.
 */
fun ComponentActivity.setComposeContent(
    parent: CompositionContext? = null,
    content: @Composable () -> Unit,
) {
    // Looks at the first child of the content frame; if that is missing or not a ComposeView, the
    // safe cast gives null and a new view is built.
    val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        ?.getChildAt(0) as? ComposeView
    if (existing != null) {
        existing.setParentCompositionContext(parent)
        existing.setContent(content)
        return
    }
    val view = ComposeView(this).apply {
        setParentCompositionContext(parent)
        setContent(content)
    }
    // Owners are registered before setContentView attaches the view, since a ComposeView looks up
    // its lifecycle owner from the view tree when attached.
    ensureViewTreeOwners()
    setContentView(view, wrapContentParams)
}

// Registers this activity as owner on the decor view wherever no owner is set yet.
private fun ComponentActivity.ensureViewTreeOwners() {
    val decorView = window.decorView
    if (decorView.findViewTreeLifecycleOwner() == null) decorView.setViewTreeLifecycleOwner(this)
    if (decorView.findViewTreeViewModelStoreOwner() == null) decorView.setViewTreeViewModelStoreOwner(this)
    if (decorView.findViewTreeSavedStateRegistryOwner() == null) decorView.setViewTreeSavedStateRegistryOwner(this)
}
