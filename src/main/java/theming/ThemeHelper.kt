/*
 * Stateless helpers that each need only a Context. They read a colour from a resource or a theme
 * attribute, relaunch the app, and build the footer of a feedback e-mail.
 */
package theming

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import android.util.TypedValue
import androidx.core.content.ContextCompat

object ThemeHelper {

    @ColorInt
    fun resolveColor(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)

    /**
     * Works both when the theme attribute names a colour resource and when it holds a literal
     * colour.
     */
    @ColorInt
    fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        // Passing true resolves references, so an attribute that points at another attribute is
        // followed to its final value.
        context.theme.resolveAttribute(attr, value, true)
        // A non-zero resourceId means the attribute led to a colour resource, whose colour is
        // read. Otherwise the literal colour sits in data.
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    /** Starts the app afresh from its launcher screen, closing every screen of the current task. */
    fun restart(context: Context) {
        // With no launch intent for the package, the method returns and nothing is started.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // NEW_TASK allows starting from a Context that is not an activity, and CLEAR_TASK finishes
        // the task's existing activities first.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /** The footer of a feedback e-mail: the app's version and the device it runs on. */
    fun getEmailFooter(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // The two blank lines and the dashed rule set the footer apart from whatever the user
        // typed above it.
        return "\n\n---\n${context.applicationInfo.loadLabel(context.packageManager)} ${info.versionName}\n" +
            "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}"
    }
}
