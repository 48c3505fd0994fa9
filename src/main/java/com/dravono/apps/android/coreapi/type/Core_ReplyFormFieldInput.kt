/*
 * One form field's answer; value is non-null, so it is never null.
 */
package com.dravono.apps.android.coreapi.type

data class Core_ReplyFormFieldInput(val fieldId: String, val value: String)
