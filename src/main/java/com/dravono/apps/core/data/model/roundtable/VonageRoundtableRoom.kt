package com.dravono.apps.core.data.model.roundtable

/** What a video client needs to enter a round table's room. */
data class VonageRoundtableRoom(val sessionId: String, val identity: String, val token: String)
