/*
 * Maps a throwable to one of three strings read from resources on every call. BaseViewModel
 * compares these texts to decide whether a failure is a common one.
 */
package com.dravono.apps.core.ui.base

import android.content.Context
import com.dravono.apps.android.leap.R
import da.NotLoggedInException
import java.io.IOException
import javax.inject.Inject

/** Turns a failure into the message a screen shows: offline, logged out, or a general one. */
class ErrorMapper @Inject constructor(private val context: Context) {

    val noLoginMessage: String
        get() = context.getString(R.string.base_error_not_logged_in)

    fun getOfflineMessage(): String = context.getString(R.string.base_error_offline)

    /** A network failure counts as offline also when a client library wraps it. */
    fun getErrorMessage(throwable: Throwable): String = when {
        throwable is NotLoggedInException -> noLoginMessage
        // Walks the cause chain to its end, so a wrapper whose cause is an IOException gives the
        // offline text. Only the outermost throwable is checked for NotLoggedInException.
        generateSequence(throwable) { it.cause }.any { it is IOException } -> getOfflineMessage()
        else -> context.getString(R.string.base_error_generic)
    }
}
