/*
 * Profile card that wraps a visible meeting feedback state for the person card list.
 */
package com.dravono.apps.feature.people.person

data class MeetingFeedbackHintSection(
	val state: MeetingFeedback.Visible,
) : PersonCard() {
	override val viewType: Int = -2
}
