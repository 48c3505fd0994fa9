/*
 * Shows contact tags as buttons in a recycler list through one view-binding adapter delegate. That
 * delegate is built from four function objects: one inflates the tag binding, one accepts only
 * ContactTag items, one takes the layout inflater from the parent's context, and one sets up each
 * new holder. The setup registers a bind step that writes the tag text and tints the button, and a
 * click listener that passes the tag to the listener.
 */
package com.dravono.apps.android.ui.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import com.dravono.apps.core.ui.base.recycler.adapter.ColoredListDelegationAdapter
import com.dravono.apps.core.ui.utils.toColorStateList
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import contact.ContactTag
import mc.ItemContactTagBinding

@StabilityInferred(parameters = 0)
class ContactsListAdapter(appColoringProvider: ColoringStorage, private val listener: (ContactTag) -> Unit) :
    ColoredListDelegationAdapter<ContactTag>(
        appColoringProvider,
        adapterDelegateViewBinding<ContactTag, Any?, ItemContactTagBinding>(
            ContactBindingInflater,
            IsContactItemChecker(),
            LayoutInflaterProvider,
            ContactDelegateBinder(appColoringProvider, listener)
        )
    ) {

    internal object ContactBindingInflater : Function2<LayoutInflater, ViewGroup, ItemContactTagBinding> {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ItemContactTagBinding {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            return ItemContactTagBinding.inflate(layoutInflater, root, false)
        }
    }

    class IsContactItemChecker : Function3<Any?, List<Any?>, Int, Boolean> {
        override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean {
            // This is a type check only; the list and position are ignored, so a ContactTag at any
            // position uses this delegate.
            return item is ContactTag
        }
    }

    internal class ContactDelegateBinder(
        private val appColoringProvider: ColoringStorage,
        private val listener: (ContactTag) -> Unit
    ) : Function1<AdapterDelegateViewBindingViewHolder<ContactTag, ItemContactTagBinding>, Unit> {
        override fun invoke(binding: AdapterDelegateViewBindingViewHolder<ContactTag, ItemContactTagBinding>) {
            binding.bind(ContactPayloadBinder(binding, appColoringProvider))
            binding.binding.tagButton.setOnClickListener {
                // binding.item is read at click time, so the listener gets the tag the recycled
                // holder is bound to now, not the one it was created with.
                listener(binding.item)
            }
        }

        private class ContactPayloadBinder(
            private val binding: AdapterDelegateViewBindingViewHolder<ContactTag, ItemContactTagBinding>,
            private val appColoringProvider: ColoringStorage
        ) : Function1<List<Any>, Unit> {
            override fun invoke(items: List<Any>) {
                binding.binding.tagButton.text = binding.item.tag

                // Coloring is read from the storage on every bind rather than captured once, so a
                // rebind picks up the current primary color.
                val coloring = appColoringProvider.currentColoring
                binding.binding.tagButton.backgroundTintList = coloring.primaryColor.toColorStateList()
            }
        }
    }

    object LayoutInflaterProvider : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
    }
}
