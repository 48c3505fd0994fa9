/*
 * Builds the Intent of the event registration screen, which carries the event's id and slug under
 * the keys below.
 */
package com.dravono.apps.feature.login

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Registers the user to an event through a web page. */
class RegistrationWebViewActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_EVENT_ID = "event_id"
        const val EXTRA_EVENT_SLUG = "event_slug"

        /**
         * Both values are non-null Strings, so registration can't be opened without an event.
         */
        fun newIntent(context: Context, eventId: String, eventSlug: String): Intent =
            Intent(context, RegistrationWebViewActivity::class.java)
                .putExtra(EXTRA_EVENT_ID, eventId)
                .putExtra(EXTRA_EVENT_SLUG, eventSlug)
    }
}
