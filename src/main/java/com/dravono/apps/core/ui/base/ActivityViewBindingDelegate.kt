/*
 * Lets an activity read its view binding as a property. The binding is inflated on the first read,
 * stored, and its root set as the content view, and later reads return the stored binding. The
 * first read therefore decides when the content view is set.
 */
package com.dravono.apps.core.ui.base

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** An activity's view binding, inflated on first use and set as the activity's content view. */
class ActivityViewBindingDelegate<VB : ViewBinding>(
    private val activity: Activity,
    private val inflate: (LayoutInflater) -> VB,
) : ReadOnlyProperty<Any?, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): VB =
        binding ?: inflate(activity.layoutInflater).also {
            binding = it
            activity.setContentView(it.root)
        }
}
