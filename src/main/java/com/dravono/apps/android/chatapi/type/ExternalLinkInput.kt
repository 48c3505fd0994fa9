/*
 * Names an entity for channel lookup by its id and link type.
 */
package com.dravono.apps.android.chatapi.type

data class ExternalLinkInput(val id: String, val type: ExternalLinkType)
