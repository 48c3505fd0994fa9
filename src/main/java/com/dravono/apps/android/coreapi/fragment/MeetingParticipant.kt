/*
 * A participant carries a nullable person and a nullable exhibitor, so either, both or neither may
 * be set; status is always set.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_MeetingParticipantStatusEnum

data class MeetingParticipant(
    val id: String,
    val person: Person?,
    val exhibitor: Exhibitor?,
    val status: Core_MeetingParticipantStatusEnum,
) {
    data class Person(val basicEventPersonInfo: BasicEventPersonInfo)
    data class Exhibitor(val basicExhibitorInfo: BasicExhibitorInfo)
}
