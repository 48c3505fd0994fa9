/*
 * Response of the event query: one event with its settings, views, ads, terms and the viewer's
 * status, where most nested objects wrap a shared fragment.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.AddressFragment
import com.dravono.apps.android.coreapi.fragment.EventAdvertisementFragment
import com.dravono.apps.android.coreapi.fragment.EventViewFragment
import com.dravono.apps.android.coreapi.fragment.UserTerm
import com.dravono.apps.android.coreapi.fragment.UserTermResponse
import com.dravono.apps.android.coreapi.type.Core_EventTypeEnum
import com.dravono.apps.android.coreapi.type.Core_TranslationLanguage

class EventQuery {
    data class Data(val event: Event)

    /**
     * Several lists are nullable as well as possibly empty, so callers handle both cases;
     * translationLanguages is the only field with a default, null.
     */
    data class Event(
        val id: String,
        val title: String,
        val timezone: String?,
        val type: Core_EventTypeEnum,
        val slug: String?,
        val userStatus: UserStatus?,
        val address: Address?,
        val latitude: Double?,
        val longitude: Double?,
        val registrationSettings: RegistrationSettings,
        val ticketTypes: List<TicketType>?,
        val contents: Contents,
        val advertisements: List<Advertisement>?,
        val userTermsAndCondition: List<UserTermsAndCondition>?,
        val eventPerson: EventPerson?,
        val translationLanguages: List<Core_TranslationLanguage>? = null,
    )

    /**
     * The viewer's admin and attendance flags for the event.
     */
    data class UserStatus(val isAdmin: Boolean, val isAttending: Boolean)
    data class Address(val address: AddressFragment)
    /**
     * Wraps the shared RegistrationSettings fragment under the same name, so the fragment type is
     * written with its full package.
     */
    data class RegistrationSettings(
        val registrationSettings: com.dravono.apps.android.coreapi.fragment.RegistrationSettings,
    )
    data class TicketType(val id: String)
    data class Contents(val views: List<View>)
    data class View(val eventViewFragment: EventViewFragment)
    data class Advertisement(val eventAdvertisementFragment: EventAdvertisementFragment)
    /**
     * Terms come as UserTerm fragments, which UserTermsDataConverter turns into UserTermData.
     */
    data class UserTermsAndCondition(val userTerm: UserTerm)
    /**
     * The viewer's term responses sit behind three nullable levels: eventPerson, then this holder,
     * then its responses list.
     */
    data class EventPerson(val userTermAndConditionsResponse: UserTermAndConditionsResponse?)
    data class UserTermAndConditionsResponse(val responses: List<Response>?)
    data class Response(val userTermResponse: UserTermResponse)
}
