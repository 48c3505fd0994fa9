/*
 * Response of sending a message: the message as created, as a MessageFragment.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.MessageFragment

class SendMessageMutation {
    data class Data(val sendMessage: MessageFragment)
}
