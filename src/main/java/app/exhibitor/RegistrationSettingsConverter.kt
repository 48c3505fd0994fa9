/*
 * Maps the API's RegistrationSettings to RegistrationData: the type goes through
 * RegistrationTypeConverter, which yields null for an unknown name, while isOpen and the URL pass
 * through unchanged.
 */
package app.exhibitor

import app.registration.RegistrationData
import app.registration.RegistrationTypeConverter
import com.dravono.apps.android.coreapi.fragment.RegistrationSettings
import javax.inject.Inject

class RegistrationSettingsConverter @Inject constructor(
    private val registrationTypeConverter: RegistrationTypeConverter,
) {
    fun convert(settings: RegistrationSettings) = RegistrationData(
        type = registrationTypeConverter.convert(settings.type),
        isOpen = settings.isRegistrationOpen,
        url = settings.registrationUrl,
    )
}
