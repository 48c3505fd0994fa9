/*
 * Models a custom field holding an optional URL and a hint, and reports whether it is editable and
 * has a value.
 */
package app.customfield

data class UrlCustomField(
    override val id: String,
    override val title: String,
    private val isEditable: Boolean,
    private val url: String?,
    private val hint: String,
) : CustomField() {

    /**
     * Computed once at construction, so a null, empty or whitespace-only URL counts as having no
     * value.
     */
    private val hasValue = !url.isNullOrBlank()

    override fun hasValue() = hasValue

    override fun isEditable() = isEditable

    fun getHint() = hint

    fun getUrl() = url

}
