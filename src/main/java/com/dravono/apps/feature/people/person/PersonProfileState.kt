/*
 * Profile screen state: Empty, or Loaded carrying profile and contact info.
 */
package com.dravono.apps.feature.people.person

sealed class PersonProfileState {
    object Empty : PersonProfileState()
    data class Loaded(val profile: PersonProfileAndContactInfo) : PersonProfileState()
}
