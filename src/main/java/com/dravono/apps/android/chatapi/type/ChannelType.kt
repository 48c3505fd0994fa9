/*
 * Kinds of chat channel: private, group or livestream.
 */
package com.dravono.apps.android.chatapi.type

enum class ChannelType { PRIVATE, GROUP, LIVESTREAM }
