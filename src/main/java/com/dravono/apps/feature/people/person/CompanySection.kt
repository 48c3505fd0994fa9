/*
 * Person card that holds either an existing company, with an editable flag, or an empty
 * new-company entry; both share view type 8.
 */
package com.dravono.apps.feature.people.person

sealed class CompanySection : PersonCard() {
    override val viewType: Int = 8

    data class ExistingCompany(val company: PersonCompanyData, val editable: Boolean) :
        CompanySection()

    object NewCompany : CompanySection()
}
