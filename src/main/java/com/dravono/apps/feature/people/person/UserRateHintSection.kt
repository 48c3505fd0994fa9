/*
 * Person card that wraps a RateHintState; its viewType of -1 differs from the company card's 8.
 */
package com.dravono.apps.feature.people.person

data class UserRateHintSection(val state: RateHintState) : PersonCard() {
    override val viewType: Int = -1
}
