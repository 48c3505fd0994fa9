/*
 * Attaches a file to a message by its file id.
 */
package com.dravono.apps.android.chatapi.type

data class MessageFileInput(val fileId: String)
