/*
 * Maps the API presence enum onto PresenceStatus.
 */
package converters

import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum
import javax.inject.Inject

class UserPresenceStatusConverter @Inject constructor() {
    fun convert(presenceStatus: Core_UserPresenceStatusEnum?): PresenceStatus {
        return when (presenceStatus) {
            // The null branch makes the conversion total, so a missing status becomes UNKNOWN,
            // just as UNKNOWN__ does, and no else branch is needed.
            null -> PresenceStatus.UNKNOWN
            Core_UserPresenceStatusEnum.ONLINE -> PresenceStatus.ONLINE
            Core_UserPresenceStatusEnum.OFFLINE -> PresenceStatus.OFFLINE
            Core_UserPresenceStatusEnum.UNKNOWN__ -> PresenceStatus.UNKNOWN
        }
    }
}
