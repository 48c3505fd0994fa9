/*
 * One user term as the app keeps it; content may be null.
 */
package app.userterms

data class UserTermData(val id: String, val title: String, val content: String?, val isRequired: Boolean)
