/*
 * Callers handle Blocked first. Only Success carries the profile and contact data.
 */
package com.dravono.apps.feature.people.person

/** One outcome of loading a profile: blocked by the viewer, or loaded with its contact info. */
sealed class ProfileResult {
    object Blocked : ProfileResult()
    data class Success(val data: PersonProfileAndContactInfo) : ProfileResult()
}
