package company

import com.dravono.apps.android.coreapi.fragment.Company
import com.dravono.apps.feature.people.person.PersonCompanyData
import javax.inject.Inject

/** A person's company as its profile card shows it. */
class CompanyDataConverter @Inject constructor() {
    fun convert(company: Company) = PersonCompanyData(
        id = company.id,
        name = company.name,
        description = company.description,
        website = company.website,
        industry = company.industry,
        logoUrl = company.logoUrl,
        size = company.size,
        tags = null,
        isAdmin = company.isAdmin,
    )
}
