/*
 * Binds an AboutMeSection into a card with a fixed header, the biography in an expandable text, a
 * nested list of custom fields and an edit button. create inflates the layout, and init attaches
 * the nested list's adapter and layout manager once. Each bind then resets text, visibility and
 * colors, so no state from a previously bound item survives recycling. Edit clicks and custom
 * field rows both report to the one Callbacks object.
 */
package com.dravono.apps.feature.people.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravono.apps.core.ui.adapter.customField.CustomFieldRecyclerAdapter
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.getLayoutInflater
import com.dravono.apps.core.ui.widget.ExpandableTextLayout
import com.dravono.apps.feature.people.PeopleResourceIds
import com.dravono.apps.feature.people.person.AboutMeSection

import theme.Coloring

import adapter.BaseViewHolder

import qe.AboutMeSectionBinding

class AboutMeSectionViewHolder(
    binding: AboutMeSectionBinding,
    private val callbacks: AboutMeSectionViewHolder.Callbacks,
) : BaseViewHolder<AboutMeSection>(binding.root) {
    /**
     * Receives the same callbacks object as the holder, which is why Callbacks extends the
     * adapter's callback interface.
     */
    private val customFieldsAdapter = CustomFieldRecyclerAdapter(callbacks)
    private val customFieldsRecyclerView: RecyclerView = binding.customFieldsRecyclerView
    private val description: ExpandableTextLayout = binding.description
    private val header: TextView = binding.header
    private val editButton: Button = binding.editButton

    init {
        customFieldsRecyclerView.adapter = customFieldsAdapter
        customFieldsRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun bind(item: AboutMeSection, coloring: Coloring) {
        super.bind(item, coloring)
        header.setText(PeopleResourceIds.aboutMeTitle)

        // Surrounding whitespace is trimmed, and the placeholder is used when biography is blank.
        val bio = item.biography?.trim()?.ifEmpty { null } ?: context.getString(PeopleResourceIds.emptyBioPlaceholder)
        description.setText(bio)
        // Visibility reads the raw biography, not bio. A blank biography in edit mode stays
        // visible and shows the placeholder, while outside edit mode it is hidden.
        description.visibility = if (item.biography.isNullOrBlank() && !item.isEditMode) View.GONE else View.VISIBLE
        val customFields = item.customFieldsWithoutSection
        // A null list is hidden and also replaced by an empty list in the adapter, so rows from an
        // earlier item do not linger.
        customFieldsRecyclerView.visibility = if (customFields.isNullOrEmpty()) View.GONE else View.VISIBLE
        customFieldsAdapter.setItems(customFields ?: emptyList())
        customFieldsAdapter.applyColoring(coloring)
        editButton.visibility = if (item.isEditMode) View.VISIBLE else View.GONE

        // The listener is set on every bind, but it can only be clicked in edit mode, when the
        // button is visible.
        editButton.setOnClickListener {
            callbacks.onEditAboutMeSection()
        }
        description.setSeeMorePressedColor(coloring.accentColor)
        description.setTextColors(coloring.textColor, coloring.accentColor)
    }

    interface Callbacks : CustomFieldRecyclerAdapter.Callbacks {
        fun onEditAboutMeSection()
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks): AboutMeSectionViewHolder {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val binding = AboutMeSectionBinding.inflate(parent.getLayoutInflater(), parent, false)
            return AboutMeSectionViewHolder(binding, callbacks)
        }
    }
}
