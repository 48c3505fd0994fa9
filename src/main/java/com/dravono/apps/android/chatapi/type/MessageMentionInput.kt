/*
 * Mentions a user in a message by user id.
 */
package com.dravono.apps.android.chatapi.type

data class MessageMentionInput(val userId: String)
