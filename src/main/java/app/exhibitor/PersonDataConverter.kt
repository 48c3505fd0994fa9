/*
 * Builds a PersonViewModel from the id, first name and last name of a BasicEventPersonInfo.
 */
package app.exhibitor

import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import javax.inject.Inject

class PersonDataConverter @Inject constructor() {
    @Suppress("UNUSED_PARAMETER")
    fun toPersonData(info: BasicEventPersonInfo, eventId: String) =
        PersonViewModel(info.id, info.firstName, info.lastName)
}
