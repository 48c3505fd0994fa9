/*
 * Copies a UserTermResponse query fragment into UserTermResponseData field by field, with no
 * checks or defaults.
 */
package app.userterms

import com.dravono.apps.android.coreapi.fragment.UserTermResponse
import javax.inject.Inject

class UserTermsResponseDataConverter @Inject constructor() {
    fun convert(response: UserTermResponse) = UserTermResponseData(response.userTermId, response.isAccepted)
}
