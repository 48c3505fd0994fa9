package com.dravono.apps.feature.people.mask

/** The user shows the profile [profileId] instead of their own. */
data class ProfileMask(val profileId: String) : Mask()
