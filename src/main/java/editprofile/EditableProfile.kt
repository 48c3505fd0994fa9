package editprofile

import app.customfield.CustomField
import app.customfield.FieldsSection
import contact.ContactAddress
import java.io.Serializable

/**
 * The signed-in user's own profile as the edit pages change it. The first thirteen parameters
 * keep the order that positional callers rely on; email comes last.
 */
data class EditableProfile(
    val firstName: String,
    val lastName: String,
    val jobTitle: String?,
    val organization: String?,
    val biography: String?,
    val pictureUrl: String?,
    val backgroundImageUrl: String? = null,
    val socialLinks: List<*>?,
    val cellPhone: String?,
    val workPhone: String?,
    val websiteUrl: String?,
    val addressInfo: ContactAddress?,
    val customFieldMap: ProfileFieldMap?,
    val email: String? = null,
) : Serializable

/** The event whose custom fields the profile carries. */
data class ProfileEventInfo(val id: String?, val name: String?, val imageUrl: String?) : Serializable

/** The event's custom fields by section; fields of no section are under the null key. */
data class ProfileFieldMap(
    val eventInfo: ProfileEventInfo?,
    val fieldMap: Map<FieldsSection?, List<CustomField>>,
) : Serializable
