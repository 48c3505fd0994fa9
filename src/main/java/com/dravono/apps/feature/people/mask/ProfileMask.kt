/*
 * Turns a loaded user query into an optional mask. Only a self-user result yields one, holding
 * that user's public profile id.
 */
package com.dravono.apps.feature.people.mask

import com.dravono.apps.android.coreapi.UserQuery

/** The user shows the profile [profileId] instead of their own. */
data class ProfileMask(val profileId: String) : Mask() {
    companion object {
        /** The viewer's own profile, when the loaded user is the viewer; no mask for anyone else. */
        fun parse(data: UserQuery.Data): ProfileMask? =
            data.user?.onCore_SelfUser?.selfUser?.publicUser?.id?.let { ProfileMask(it) }
    }
}
