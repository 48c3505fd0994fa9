/*
 * Profile field whose value is an image.
 */
package app.customfield

/** A custom field whose value is a picture: the uploaded one's URL or a newly picked local one. */
data class ImageCustomField(
    override val id: String,
    override val title: String,
    private val isEditable: Boolean,
    val imageUrl: String? = null,
    val imageUri: String? = null,
) : CustomField() {

    /**
     * A non-blank local URI or a non-blank URL counts as a value; null, empty and whitespace-only
     * strings do not.
     */
    override fun hasValue() = !imageUri.isNullOrBlank() || !imageUrl.isNullOrBlank()

    override fun isEditable() = isEditable
}
