/*
 * Serializable base for profile fields; subclasses report whether a value is present and editable.
 */
package app.customfield

/** A field of a profile that the user may fill in. */
abstract class CustomField : java.io.Serializable {
    abstract val id: String
    abstract val title: String
    abstract fun hasValue(): Boolean
    abstract fun isEditable(): Boolean
}
