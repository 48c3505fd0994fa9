/*
 * Chooses the company card for a profile, or no card at all.
 */
package com.dravono.apps.feature.people.person.converters

import com.dravono.apps.android.coreapi.fragment.Company
import com.dravono.apps.feature.people.person.CompanySection
import company.CompanyDataConverter

/** The company card: the person's company, or for the viewer's own profile an offer to add one. */
class CompanySectionConverter(private val companyDataConverter: CompanyDataConverter) {
    fun convert(company: Company?, isSelf: Boolean): CompanySection? = when {
        // The viewer may edit their own company, or any company whose isAdmin is true.
        company != null -> CompanySection.ExistingCompany(companyDataConverter.convert(company), isSelf || company.isAdmin)
        // Only the viewer's own profile offers adding a company; anyone else without a company
        // gets null.
        isSelf -> CompanySection.NewCompany
        else -> null
    }
}
