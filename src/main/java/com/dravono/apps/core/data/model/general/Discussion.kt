package com.dravono.apps.core.data.model.general

/** The live-stream discussion of a session: its chat channel, and the user's membership once joined. */
data class Discussion(val channelId: String, val name: String, val channelUserId: String?)
