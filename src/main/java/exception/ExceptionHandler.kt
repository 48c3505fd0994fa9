/*
 * Maps a throwable to text for display.
 */
package exception

import android.content.Context
import com.dravono.apps.android.leap.R

/** Turns a failure into the message the user is shown. */
class ExceptionHandler(private val context: Context) {

    /**
     * A null or blank message falls back to the generic error string.
     */
    fun getErrorMessage(exception: Throwable): String =
        exception.localizedMessage?.takeIf { it.isNotBlank() } ?: context.getString(R.string.people_error_generic)
}
