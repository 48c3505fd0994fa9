/*
 * Shows a person's company in one of two states, chosen by the CompanySection subtype. The first
 * is an add prompt with only an explanation and an add button. The second shows the company's logo
 * or initial, name, size, industry, description, website and tag chips. Each path sets the
 * visibility of the views it uses, because a recycled holder may still carry the other state's
 * views. bind then colors the shared text views, the description and the tag adapter in either
 * state, and clicks go out through Callbacks.
 */
package com.dravono.apps.feature.people.recycler

import android.view.View

import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.loadImage
import com.dravono.apps.core.ui.utils.setTextOrGone
import com.dravono.apps.feature.people.PeopleResourceIds
import com.dravono.apps.feature.people.person.CompanySection
import com.dravono.apps.feature.people.person.PersonCompanyData

import dc.TextTagAdapter

import theme.Coloring

import adapter.BaseViewHolder

import qe.CompanySectionBinding

class CompanySectionViewHolder(
    private val binding: CompanySectionBinding,
    private val callbacks: Callbacks,
) : BaseViewHolder<CompanySection>(binding.root) {
    /**
     * Holds the company's tags as chips, which the FlexboxLayoutManager set in init wraps across
     * lines.
     */
    private val tagsAdapter = TextTagAdapter()

    init {
        binding.recyclerView.layoutManager = FlexboxLayoutManager(context)
        binding.recyclerView.adapter = tagsAdapter
    }

    override fun bind(item: CompanySection, coloring: Coloring) {
        super.bind(item, coloring)

        when (item) {
            CompanySection.NewCompany -> showAddCompanyState()
            is CompanySection.ExistingCompany -> showCompany(item)
        }

        for (textView in listOf(
            binding.imagePlaceholder,
            binding.name,
            binding.size,
            binding.industry,
        )) {
            textView.setTextColor(coloring.textColor)
        }
        binding.description.setTextColors(coloring.textColor, coloring.accentColor)
        binding.description.setSeeMorePressedColor(coloring.accentColor)
        tagsAdapter.applyColoring(coloring)
    }

    /**
     * Hides every company detail view, including the divider that showCompany makes visible again.
     * The edit button is reused here with the add label and an add listener.
     */
    private fun showAddCompanyState() {
        binding.explanation.visibility = View.VISIBLE
        binding.editButton.visibility = View.VISIBLE
        binding.editButton.text = context.getString(PeopleResourceIds.addCompany)
        binding.editButton.setOnClickListener {
            callbacks.onCompanyAdd()
        }
        for (view in listOf(
            binding.image,
            binding.name,
            binding.size,
            binding.separator.divider,
            binding.industry,
            binding.description,
            binding.website,
            binding.imagePlaceholder,
            binding.recyclerView,
        )) {
            view.visibility = View.GONE
        }
    }

    private fun showCompany(item: CompanySection.ExistingCompany) {
        binding.explanation.visibility = View.GONE
        val company: PersonCompanyData = item.company

        tagsAdapter.setItems(company.tags ?: emptyList())
        binding.image.visibility = View.VISIBLE
        binding.image.loadImage(company.logoUrl)
        // The placeholder holds the name's first character and is shown only when there is a name
        // but no logo URL. For example, name "Acme" with a null logoUrl gives a visible "A".
        binding.imagePlaceholder.text = company.name?.firstOrNull()?.toString()
        binding.imagePlaceholder.visibility = if (company.logoUrl == null && company.name != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.website.text = company.website
        binding.website.visibility = if (company.website == null) View.GONE else View.VISIBLE
        // The size and the lowercased suffix string are joined with a space, so 250 gives "250 "
        // followed by the suffix. A null size yields null, which hides the view.
        val size = company.size?.let { "$it ${context.getString(PeopleResourceIds.companySizeSuffix).lowercase()}" }
        binding.name.setTextOrGone(company.name)
        binding.size.setTextOrGone(size)
        binding.industry.setTextOrGone(company.industry)
        binding.description.setTextOrHide(company.description)
        // The separator block stays visible if there are tags or a description, and is hidden only
        // when both are null or empty.
        binding.separator.root.visibility =
            if (company.tags.isNullOrEmpty() && company.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.separator.divider.visibility = View.VISIBLE
        binding.recyclerView.visibility = if (company.tags.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Set explicitly because the add state forces the button visible.
        binding.editButton.visibility = if (item.editable) View.VISIBLE else View.GONE
        // Whether the button is visible depends on editable, and its label depends on isAdmin.
        binding.editButton.text = if (company.isAdmin) {
            context.getString(PeopleResourceIds.companyEditAdmin)
        } else {
            context.getString(PeopleResourceIds.companyEditNonAdmin)
        }
        // Both listeners capture this bind's company and are replaced on every bind, so a click
        // never reports an earlier item.
        binding.editButton.setOnClickListener {
            callbacks.onCompanyEdit(company)
        }
        binding.website.setOnClickListener {
            // A null website makes the click do nothing. In that case the view is already gone.
            company.website?.let { callbacks.onCompanyWebsiteClicked(it) }
        }
    }

    interface Callbacks {
        fun onCompanyAdd()

        fun onCompanyEdit(company: PersonCompanyData)

        fun onCompanyWebsiteClicked(url: String)
    }
}
