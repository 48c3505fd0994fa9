/*
 * Hand-written view bindings for the loading row and the person row: each inflates its layout
 * through inflateRoot and looks up its child views once, when the binding is built.
 */
package app.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravono.apps.android.leap.R
import databinding.inflateRoot

/** Binding of the loading row (layout `loading`), written by hand in the form the build would generate. */
class LoadingBinding(val root: View) {
    /**
     * requireViewById throws when the id is missing, so a layout without this view fails at
     * inflation rather than at first use.
     */
    val shimmer: View = root.requireViewById(R.id.shimmer)
    val placeholderRow = PlaceholderRowBinding(root.requireViewById(R.id.placeholderRow))

    companion object {
        // @JvmStatic lets Java call LoadingBinding.inflate as it would a generated binding.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            LoadingBinding(inflateRoot(inflater, R.layout.loading, parent, attachToParent))
    }
}

class PlaceholderRowBinding(val root: View) {
    val separator: View = root.requireViewById(R.id.separator)
}

/** Binding of a person row (layout `person_row`). */
class PersonRowBinding(val root: View) {
    val nameText: android.widget.TextView = root.requireViewById(R.id.nameText)
    val separatorIncluded = Separator(root.requireViewById(R.id.separatorIncluded))

    /**
     * Wraps only the root of the included separator; none of its children are looked up.
     */
    class Separator(val root: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PersonRowBinding(inflateRoot(inflater, R.layout.person_row, parent, attachToParent))
    }
}
