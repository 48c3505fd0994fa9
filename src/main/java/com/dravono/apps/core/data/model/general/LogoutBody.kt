package com.dravono.apps.core.data.model.general

/** The body of the REST logout call: the session to revoke. */
data class LogoutBody(val refreshToken: String)
