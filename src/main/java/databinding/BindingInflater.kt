package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates [layout] the way a generated binding does and returns the layout's root view. */
fun inflateRoot(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View {
    val view = inflater.inflate(layout, parent, attachToParent)
    return if (attachToParent && parent != null) parent.getChildAt(parent.childCount - 1) else view
}

/** For a `<merge>` layout: its views become the parent's children and the parent is the root. */
fun inflateMerge(inflater: LayoutInflater, layout: Int, parent: ViewGroup): View {
    inflater.inflate(layout, parent, true)
    return parent
}
