/*
 * Screen shown when the user may not enter an event.
 */
package com.dravono.apps.feature.community.event.details

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Opened when the user may not enter an event. */
class EventAccessDeniedActivity : AppCompatActivity() {

    companion object {
        /**
         * The Intent carries no extras, so the screen does not know which event was refused.
         */
        fun newIntent(context: Context): Intent = Intent(context, EventAccessDeniedActivity::class.java)
    }
}
