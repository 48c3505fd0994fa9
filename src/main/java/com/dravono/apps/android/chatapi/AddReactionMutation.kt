/*
 * Response of adding a reaction: the affected message as a MessageFragment.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.MessageFragment

class AddReactionMutation {
    data class Data(val addReaction: MessageFragment)
}
