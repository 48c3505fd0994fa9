/*
 * The user's meetings, each a HostMeeting fragment, plus an optional exhibitor given by id and
 * name.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.HostMeeting

class MyMeetingsQuery {
    data class Data(val meetings: List<Meeting>, val exhibitor: Exhibitor?)
    data class Meeting(val hostMeeting: HostMeeting)
    data class Exhibitor(val id: String, val name: String)
}
