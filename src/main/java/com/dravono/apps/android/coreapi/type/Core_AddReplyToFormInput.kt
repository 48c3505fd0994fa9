/*
 * Input that submits replies to one form; the replies list may be empty.
 */
package com.dravono.apps.android.coreapi.type

data class Core_AddReplyToFormInput(val formId: String, val replies: List<Core_ReplyFormFieldInput>)
