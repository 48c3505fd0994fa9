/*
 * Carries a video call's configuration and the event id to the video activity as Intent extras.
 */
package com.dravono.apps.feature.chat.video

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import video.VideoCallConfig

/** The video call of an event. */
class VonageVideoActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_CONFIG = "config"
        const val EXTRA_EVENT_ID = "event_id"

        /**
         * putExtra accepts the configuration only because VideoCallConfig is Parcelable or
         * Serializable.
         */
        fun newIntent(context: Context, config: VideoCallConfig, eventId: String): Intent =
            Intent(context, VonageVideoActivity::class.java)
                .putExtra(EXTRA_CONFIG, config)
                .putExtra(EXTRA_EVENT_ID, eventId)
    }
}
