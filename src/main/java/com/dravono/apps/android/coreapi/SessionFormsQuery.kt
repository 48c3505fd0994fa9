/*
 * A session form with its fields and whether the user has already replied.
 */
package com.dravono.apps.android.coreapi

class SessionFormsQuery {
    data class Form(val id: String, val title: String, val fields: List<Field>, val hasReplied: Boolean)
    data class Field(val id: String, val label: String)
}
