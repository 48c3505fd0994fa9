/*
 * Wraps one custom-field form section as a person card, with an id per section.
 */
package com.dravono.apps.feature.people.person

import customfield.CustomFieldsSection

data class CustomFieldSectionItem(val wrapped: CustomFieldsSection) : PersonCard() {
    /** Same type as the about-me card, so sections stay right after it in insertion order. */
    override val viewType: Int = 3

    /**
     * Suffixing the section title keeps the ids of different sections apart.
     */
    override val id: String
        get() = "${super.id}:${wrapped.fieldsSection.title}"
}
