package com.dravono.apps.feature.people.connection

import androidx.fragment.app.Fragment

/** The slot picker that the person screen opens, in its shortest form; it takes the target person and event, and a [MeetingSlotsWithPerson]. */
class MeetingSlotsFragment : Fragment()
