/*
 * Questions posted in public channels, grouped by channel id, each held as a MessageFragment.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.MessageFragment

class QuestionsQuery {
    data class Data(val publicChannels: List<PublicChannel>)
    data class PublicChannel(val id: String, val questions: List<Question>)
    data class Question(val messageFragment: MessageFragment)
}
