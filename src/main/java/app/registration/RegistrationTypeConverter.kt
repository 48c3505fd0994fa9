/*
 * Matches by constant name, so OPEN, PRIVATE and EXTERNAL map across and any other name gives
 * null.
 */
package app.registration

import com.dravono.apps.android.coreapi.type.Core_EventRegistrationTypeEnum
import javax.inject.Inject

class RegistrationTypeConverter @Inject constructor() {
    fun convert(type: Core_EventRegistrationTypeEnum): RegistrationType? =
        RegistrationType.values().find { it.name == type.name }
}
