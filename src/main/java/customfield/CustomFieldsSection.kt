package customfield

import app.customfield.CustomField
import app.customfield.FieldsSection

/** The custom fields of one section of a profile; the toggles show which choices are selected. */
data class CustomFieldsSection(
    val fieldsSection: FieldsSection,
    val fields: List<CustomField>,
    val showSelectedToggles: Boolean,
)
