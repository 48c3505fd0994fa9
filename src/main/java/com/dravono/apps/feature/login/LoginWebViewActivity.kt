package com.dravono.apps.feature.login

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Signs the user in through a web page, for an event or for the whole app. */
class LoginWebViewActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_EVENT_ID = "event_id"
        const val EXTRA_CLEAR_HISTORY = "clear_history"

        fun newIntent(context: Context, eventId: String?, clearHistory: Boolean): Intent =
            Intent(context, LoginWebViewActivity::class.java)
                .putExtra(EXTRA_EVENT_ID, eventId)
                .putExtra(EXTRA_CLEAR_HISTORY, clearHistory)
    }
}
