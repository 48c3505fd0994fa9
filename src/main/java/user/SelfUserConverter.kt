/*
 * Builds a SelfUser from the self query's me object, copying six fields by position.
 */
package user

import com.dravono.apps.android.coreapi.SelfQuery
import com.dravono.apps.data.model.SelfUser
import javax.inject.Inject

class SelfUserConverter @Inject constructor() {
    fun convert(data: SelfQuery.Data): SelfUser = with(data.me) { SelfUser(id, firstName, lastName, email, jobTitle, organization) }
}
