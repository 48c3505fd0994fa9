/*
 * Response of removing a reaction: the affected message as a MessageFragment.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.MessageFragment

class RemoveReactionMutation {
    data class Data(val removeReaction: MessageFragment)
}
