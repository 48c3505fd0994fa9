package ui.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.d0_2
import androidx.lifecycle.e0_2
import r1.c_2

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
    // Only the first child of the content frame is checked, so a ComposeView nested deeper is not
    // reused and gets replaced.
    val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        .getChildAt(0) as? ComposeView
    if (existing != null) {
        // The parent context is set before setContent in both paths, so the composition starts
        // with it.
        existing.setParentCompositionContext(parent)
        existing.setContent(content)
        return
    }
    val view = ComposeView(this).apply {
        setParentCompositionContext(parent)
        setContent(content)
    }
    // The owners go on the decor view before setContentView attaches the new view.
    ensureViewTreeOwners()
    setContentView(view, wrapContentParams)
}

// Registers this activity as owner on the decor view wherever no owner is set yet.
private fun ComponentActivity.ensureViewTreeOwners() {
    val decorView = window.decorView
    if (d0_2.a(decorView) == null) d0_2.b(decorView, this)
    if (e0_2.a(decorView) == null) e0_2.b(decorView, this)
    if (c_2.a(decorView) == null) c_2.b(decorView, this)
}
