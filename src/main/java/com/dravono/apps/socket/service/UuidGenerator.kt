/*
 * Returns a new random UUID in its 36-character string form on each call.
 */
package com.dravono.apps.socket.service

import java.util.UUID
import javax.inject.Inject

/** Makes the request ids of realtime actions. */
class UuidGenerator @Inject constructor() {
    fun newUuid(): String = UUID.randomUUID().toString()
}
