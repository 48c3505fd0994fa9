/*
 * Kinds of message: plain text, question or file.
 */
package com.dravono.apps.android.chatapi.type

enum class MessageType { TEXT, QUESTION, FILE }
