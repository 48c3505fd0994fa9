/*
 * Pairs a person's identifier with the connection status they now have.
 */
package com.dravono.apps.core.data

import contact.ConnectionStatus

data class PersonIdentifierWithStatusChange(
    val identifier: PersonIdentifier,
    val newPersonStatus: ConnectionStatus
)
