package com.dravono.apps.feature.myvisits.meet.invitation

import androidx.fragment.app.Fragment

/** The meeting invitation page that the person screen's Connect opens, in its shortest form; its arguments are [MeetingInvitationFragmentArgs]. */
class MeetingInvitationFragment : Fragment()
