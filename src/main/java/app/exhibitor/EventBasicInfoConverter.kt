/*
 * Turns the API's EventBasicInfo fragment into BasicEventData, handing the type, the registration
 * settings and each event view to injected converters.
 */
package app.exhibitor

import app.eventview.EventViewDataConverter
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import javax.inject.Inject

class EventBasicInfoConverter @Inject constructor(
    private val registrationSettingsConverter: RegistrationSettingsConverter,
    private val typeConverter: TypeConverter,
    private val eventViewDataConverter: EventViewDataConverter
) {

    fun convert(eventBasicInfo: EventBasicInfo): BasicEventData {
        // A missing userStatus stays null; event views whose conversion returns null are dropped,
        // so eventViews may be shorter than the API's list, or empty.
        return BasicEventData(
            eventBasicInfo.id,
            eventBasicInfo.title,
            eventBasicInfo.beginsAt,
            eventBasicInfo.endsAt,
            eventBasicInfo.bannerUrl,
            typeConverter.convert(eventBasicInfo.type),
            eventBasicInfo.timezone,
            eventBasicInfo.slug,
            eventBasicInfo.userStatus?.let { UserStatus(it.isAdmin, it.isAttending) },
            registrationSettingsConverter.convert(eventBasicInfo.registrationSettings.registrationSettings),
            eventBasicInfo.contents.views.mapNotNull { eventViewDataConverter.convert(it.eventViewFragment) }
        )
    }
}
