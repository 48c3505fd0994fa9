/*
 * Holds a person's biography and custom fields that have no section, as a person card of view type
 * 3.
 */
package com.dravono.apps.feature.people.person

import app.customfield.CustomField

data class AboutMeSection(
    val biography: String?,
    val customFieldsWithoutSection: List<CustomField>?,
    val isEditMode: Boolean
) : PersonCard() {
    override val viewType = 3
}
