/*
 * An id tagged as either an exhibitor or a location; two matches are equal only when they are the
 * same kind.
 */
package com.dravono.apps.maps.logic

sealed class ExternalIdMatch {
    abstract val id: String

    data class Exhibitor(override val id: String) : ExternalIdMatch()
    data class Location(override val id: String) : ExternalIdMatch()
}
