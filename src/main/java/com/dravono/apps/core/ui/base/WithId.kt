/*
 * Implementers, such as SimplePersonProfile, expose a non-null string id.
 */
package com.dravono.apps.core.ui.base

/** A list item with a stable id. */
interface WithId {
    val id: String
}
