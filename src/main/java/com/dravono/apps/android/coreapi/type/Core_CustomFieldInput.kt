package com.dravono.apps.android.coreapi.type

/** The value of one of the user's custom profile fields as the profile mutation takes it. */
data class Core_CustomFieldInput(val fieldId: String, val value: String?)
