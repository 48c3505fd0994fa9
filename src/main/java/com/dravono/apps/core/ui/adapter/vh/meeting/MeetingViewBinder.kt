/*
 * Provides stateless helpers shared by the meeting cards. bindCallButton replaces the click
 * listener on every call, even while the button is hidden, so rebinding a recycled view leaves no
 * earlier action behind.
 */
package com.dravono.apps.core.ui.adapter.vh.meeting

import android.view.View
import android.widget.TextView
import com.dravono.apps.core.ui.utils.ViewUtils

/** Parts shared by the meeting cards. */
object MeetingViewBinder {

    /** The call button shows only when the call can be joined. */
    fun bindCallButton(button: View, isEnabled: Boolean, onClick: () -> Unit) {
        button.visibility = if (isEnabled) View.VISIBLE else View.GONE
        button.setOnClickListener { onClick() }
    }

    fun bindLocation(text: TextView, location: String?) {
        ViewUtils.setTextOrGone(text, location)
    }
}
