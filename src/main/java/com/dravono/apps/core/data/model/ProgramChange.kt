package com.dravono.apps.core.data.model

/** A program whose data changed on the server through the user's own action. */
data class ProgramChange(val id: String)
