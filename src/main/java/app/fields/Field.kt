/*
 * A named field with its id and text value; FieldDomainConverter never builds one with a blank
 * value.
 */
package app.fields

data class Field(val id: String, val name: String, val value: String)
