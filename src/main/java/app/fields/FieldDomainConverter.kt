/*
 * Turns a FieldUnion into a Field, and returns null when the value is null, empty or only
 * whitespace.
 */
package app.fields

import com.dravono.apps.android.coreapi.fragment.FieldUnion
import javax.inject.Inject

class FieldDomainConverter @Inject constructor() {
    /** A field left empty is not shown, so it is null. */
    fun convert(field: FieldUnion): Field? =
        field.value?.takeIf { it.isNotBlank() }?.let { Field(field.id, field.name, it) }
}
