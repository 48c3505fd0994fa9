/*
 * Moves a meeting request's parameters into and out of a fragment's arguments Bundle, as one
 * Serializable under a private key.
 */
package com.dravono.apps.feature.myvisits.meet.invitation

import android.os.Bundle
import com.dravono.apps.feature.myvisits.meet.MeetingRequestParams

/** The meeting invitation page's arguments, as Safe Args would write them. */
data class MeetingInvitationFragmentArgs(val params: MeetingRequestParams) {
    fun toBundle() = Bundle().apply { putSerializable(PARAMS, params) }

    companion object {
        private const val PARAMS = "params"

        /**
         * Throws if the bundle lacks the key or holds a value of another type.
         */
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = MeetingInvitationFragmentArgs(bundle.getSerializable(PARAMS) as MeetingRequestParams)
    }
}
