/*
 * Copies a UserTerm query fragment into the app's UserTermData field by field, with no checks or
 * defaults.
 */
package app.userterms

import com.dravono.apps.android.coreapi.fragment.UserTerm
import javax.inject.Inject

class UserTermsDataConverter @Inject constructor() {
    fun convert(term: UserTerm) = UserTermData(term.id, term.title, term.content, term.isRequired)
}
