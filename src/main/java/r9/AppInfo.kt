/*
 * Reads the app's user-visible label through the package manager and returns it as a String.
 */
package r9

import android.content.Context

/** Facts about the installed app. */
object AppInfo {
    fun appName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()
}
