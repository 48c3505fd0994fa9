/*
 * Maps a filled event Field onto a UrlCustomField, using the field's value as the URL and its name
 * as both the title and the hint.
 */
package naming

import app.customfield.CustomField
import app.customfield.UrlCustomField
import app.fields.Field
import javax.inject.Inject

/** A filled event profile field as a custom field of the profile. */
class SimpleSource @Inject constructor() {
    /**
     * Whether the result is editable comes only from the caller, never from the field.
     */
    fun convert(field: Field, editable: Boolean): CustomField =
        UrlCustomField(id = field.id, title = field.name, isEditable = editable, url = field.value, hint = field.name)
}
