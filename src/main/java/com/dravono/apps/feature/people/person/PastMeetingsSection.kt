/*
 * Profile card listing past meeting rows; PersonViewModel rewrites single rows by replacing copies
 * of it.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.adapter.vh.meeting.MeetingRow

data class PastMeetingsSection(
	val meetings: List<MeetingRow>,
	) : PersonCard() {
	override val viewType: Int = 10
}
