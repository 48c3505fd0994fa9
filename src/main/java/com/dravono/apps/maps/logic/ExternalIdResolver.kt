/*
 * Classifies an external id as an exhibitor or location match by decoding it and checking prefixes
 * of the decoded text.
 */
package com.dravono.apps.maps.logic

import javax.inject.Inject

class ExternalIdResolver @Inject constructor(
    private val decoder: ExternalIdDecoder
) {

    /**
     * Returns null for a null id, for an id the decoder cannot decode, or for a decoded id with no
     * known prefix. A match wraps the original, undecoded id, and the exhibitor prefix is tested
     * first.
     */
    fun resolve(externalId: String?) = externalId?.let { givenId ->
        decoder.decode(givenId)?.let { decodedId ->
            when {
                decodedId.isExhibitorId() -> ExternalIdMatch.Exhibitor(givenId)
                decodedId.isLocationId() -> ExternalIdMatch.Location(givenId)
                else -> null
            }
        }
    }

    private fun String.isExhibitorId() = startsWith("Exhibitor_")
    /**
     * A decoded "Location_12" or "MeetingPlace_3" counts as a location.
     */
    private fun String.isLocationId() = PREFIXES.any { startsWith(it) }

    private companion object {
        @Deprecated("Should eventually be replaced by backend tagging mechanism")
        private val PREFIXES = listOf("MeetingPlace_", "Location_")
    }
}
