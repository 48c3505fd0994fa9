/*
 * Bundles a person's profile with contact info that may be null.
 */
package com.dravono.apps.feature.people.person

import entities.ContactInfo

data class PersonProfileAndContactInfo(val profile: PersonProfile, val contactInfo: ContactInfo?)
