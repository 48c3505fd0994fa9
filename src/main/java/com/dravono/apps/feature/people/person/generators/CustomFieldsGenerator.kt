/*
 * Turns a person's custom fields into a single group keyed by null.
 */
package com.dravono.apps.feature.people.person.generators

import app.customfield.CustomField
import app.customfield.FieldsSection
import app.fields.Field
import naming.SimpleSource

/**
 * Groups a person's custom fields by form section. Fields carry no section, so they all fall under
 * the null key (the about-me card); editable when shown with the event's info or without section.
 */
class CustomFieldsGenerator(private val source: SimpleSource) {
    /**
     * With no fields the result is an empty map, not a null key mapped to an empty list.
     */
    fun groupCustomFields(fields: List<Field>, showEventInfo: Boolean): Map<FieldsSection?, List<CustomField>> =
        if (fields.isEmpty()) emptyMap() else mapOf(null to fields.map { source.convert(it, showEventInfo) })

    /**
     * withoutSection is passed on as showEventInfo, so both names carry the same flag to
     * SimpleSource.convert.
     */
    fun generate(customFields: List<Field>, withoutSection: Boolean): Map<FieldsSection?, List<CustomField>> =
        groupCustomFields(customFields, withoutSection)
}
