package com.dravono.apps.core.common

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Ways of getting in touch from the app. */
object EmailSender {
    /** Opens the user's mail app with a new message to [recipients] (comma-separated). */
    fun sendEmail(activity: Activity, recipients: String, subject: String, footer: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, recipients.split(",").map { it.trim() }.toTypedArray())
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, footer)
        activity.startActivity(intent)
    }
}
