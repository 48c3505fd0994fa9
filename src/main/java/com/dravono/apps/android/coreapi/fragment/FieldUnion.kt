package com.dravono.apps.android.coreapi.fragment

/** A custom field of an exhibitor: its label and the text the exhibitor filled in, if any. */
data class FieldUnion(val id: String, val name: String, val value: String?)
