/*
 * Response of joining a roundtable: room data for the call and the joined entity, both nullable.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.MeetingWithBasicAgendaConflict

class JoinRoundtableMutation {
    data class Data(val response: Response)
    data class Response(val roomData: RoomData?, val entity: Entity?)
    /**
     * Room data has a single typed branch, which readers use only when it is non-null.
     */
    data class RoomData(val onCore_VonageRoundtableRoomData: OnCore_VonageRoundtableRoomData?)
    data class OnCore_VonageRoundtableRoomData(val apiKey: String, val sessionId: String, val token: String)
    data class Entity(val meetingWithBasicAgendaConflict: MeetingWithBasicAgendaConflict?)
}
