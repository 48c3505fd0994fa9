/*
 * A roundtable's id and display name, built by RoundtableDataConverter.
 */
package app.meetings

data class Roundtable(val id: String, val name: String)
