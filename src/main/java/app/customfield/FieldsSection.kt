package app.customfield

import java.io.Serializable

/** The section of the event's profile form that a group of custom fields belongs to. */
data class FieldsSection(val title: String?, val subtitle: String?) : Serializable
