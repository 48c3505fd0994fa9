/*
 * Pairs an event's id and name with the user's field answers and the event logo, both optional.
 */
package domain

import app.fields.Field

/** The signed-in user's own answers to an event's profile fields. */
data class SelfCustomFields(val eventId: String, val eventName: String, val customFieldsData: CustomFieldsData?) {
    data class CustomFieldsData(val fields: List<Field>, val eventLogo: String?)
}
