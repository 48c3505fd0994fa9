package com.dravono.apps.android.coreapi.fragment

/** A meeting hosted by the user's exhibitor. */
data class HostMeeting(val meeting: Meeting)
