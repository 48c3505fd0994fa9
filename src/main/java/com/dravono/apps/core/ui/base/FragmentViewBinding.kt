/*
 * A property delegate that stores a binding. On each assignment it waits for the fragment's next
 * view lifecycle owner, then hooks that owner's destruction to pass the binding to onDestroy and
 * drop it. Reading the property outside that window throws.
 */
package com.dravono.apps.core.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment's view binding: set in onCreateView, dropped when the fragment's view is destroyed. */
fun <T : Any> fragmentViewBinding(onDestroy: (T) -> Unit = {}): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: throw IllegalStateException("${property.name} is only set while the fragment has a view")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        binding = value
        thisRef.viewLifecycleOwnerLiveData.observeForever(object : androidx.lifecycle.Observer<LifecycleOwner?> {
            override fun onChanged(value: LifecycleOwner?) {
                // A null owner (no view yet, or the last one gone) is skipped, so the hook lands
                // on the view this binding was set for.
                value ?: return
                // Removed after the first owner, so this forever observer does not outlive the one
                // view.
                thisRef.viewLifecycleOwnerLiveData.removeObserver(this)
                value.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        binding?.let(onDestroy)
                        binding = null
                    }
                })
            }
        })
    }
}

/** The same binding, with [onDestroy] called on it just before it is dropped. */
fun <T : Any> viewBinding(onDestroy: (T) -> Unit): ReadWriteProperty<Fragment, T> = fragmentViewBinding(onDestroy)
