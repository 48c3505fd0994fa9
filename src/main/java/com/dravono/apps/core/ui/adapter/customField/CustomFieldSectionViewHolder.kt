/*
 * Turns a SectionCard into a custom-fields card by placing a nested RecyclerView, driven by a
 * CustomFieldRecyclerAdapter, in the card's rows container. It also relabels the card's "see more"
 * line as an edit action. bind sets the title and colours, routes the edit click with the bound
 * section, and hands the fields and coloring to the inner adapter.
 */
package com.dravono.apps.core.ui.adapter.customField

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.adapter.SectionCard
import customfield.CustomFieldsSection
import theme.Coloring

/** One section of a profile's custom fields: its title, its fields, and an edit row. */
class CustomFieldSectionViewHolder(private val card: SectionCard, private val callbacks: Callbacks) :
    RecyclerView.ViewHolder(card) {

    private val fields = CustomFieldRecyclerAdapter(callbacks)

    init {
        // The nested list is added once, at construction. bind never calls card.reset, which would
        // remove it along with the other rows.
        card.rows.addView(RecyclerView(card.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fields
        })
        card.more.setText(com.dravono.apps.android.leap.R.string.edit_edit)
    }

    /**
     * Extending the inner adapter's callbacks lets one implementer handle both image clicks and
     * edit clicks.
     */
    interface Callbacks : CustomFieldRecyclerAdapter.Callbacks {
        fun onEditCustomFieldsClicked(section: CustomFieldsSection)
    }

    fun bind(section: CustomFieldsSection, coloring: Coloring) {
        card.title.text = section.fieldsSection.title
        card.title.setTextColor(coloring.textColor)
        card.more.setTextColor(coloring.accentColor)
        card.more.setOnClickListener { callbacks.onEditCustomFieldsClicked(section) }
        fields.setItems(section.fields)
        fields.applyColoring(coloring)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks) = CustomFieldSectionViewHolder(SectionCard(parent.context), callbacks)
    }
}
