/*
 * A list row that holds a nested recycler of contact tags. The holder creates its own
 * ContactsListAdapter once, at construction, and each bind just hands the section's tags to that
 * adapter.
 */
package com.dravono.apps.android.ui.contacts

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import d9.CardsFacade
import theme.Coloring
import adapter.BaseViewHolder
import contact.ContactTag

/**
 * Section container for a list of contact tags
 */
@StabilityInferred(parameters = 0)
class ContactsSectionViewHolder(
    appColoringProvider: ColoringStorage,
    binding: CardsFacade,
    listener: (ContactTag) -> Unit
) : BaseViewHolder<List<ContactTag>>(binding.root) {

    private val recyclerView: RecyclerView = binding.recyclerView
    private val adapter: ContactsListAdapter = ContactsListAdapter(appColoringProvider, listener)

    init {
        recyclerView.adapter = adapter
    }

    /**
     * Tag buttons take their tint from the coloring storage inside the adapter, not from this
     * coloring argument.
     */
    override fun bind(section: List<ContactTag>, coloring: Coloring) {
        adapter.setItems(section)
    }
}
