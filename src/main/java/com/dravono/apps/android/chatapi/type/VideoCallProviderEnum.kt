/*
 * Video call providers, one for each of the two join-data branches of VideoCallRoom.
 */
package com.dravono.apps.android.chatapi.type

enum class VideoCallProviderEnum { VONAGE, WHEREBY }
