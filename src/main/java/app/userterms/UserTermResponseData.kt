/*
 * One response to a user term: the term's id and whether it was accepted.
 */
package app.userterms

data class UserTermResponseData(val userTermId: String, val isAccepted: Boolean)
