/*
 * Holds helpers shared by the start tests. launch opens the launcher activity, await pumps the
 * main looper until a value appears, and screen turns a window into text. The test itself only
 * prints that text for a launched activity, so it fails only if launching throws.
 */
package com.dravono.apps.android.leap

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start (README): under Robolectric the Application builds its graph, the launcher activity opens
 * from its launcher intent, and what the screen shows is printed.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        println(screen(launch()))
    }

    companion object {
        fun launch(): Activity {
            val app = ApplicationProvider.getApplicationContext<LeapApplication>()
            // The launcher intent is resolved from the manifest; the !! fails at once when the
            // package declares none.
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            // setup takes the activity from create through resume and makes it visible, and idling
            // the looper afterwards runs work posted during those steps.
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return activity
        }

        /** Runs the main looper until [get] answers, for about three seconds at most. */
        fun <T> await(get: () -> T?): T {
            // 300 tries, each one idle pass and a 10 ms sleep, give the three seconds; a non-null
            // answer returns at once.
            repeat(300) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                get()?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("timed out")
        }

        /** The visible views of the activity's window, one a line, indented by depth, with their texts. */
        fun screen(activity: Activity): String {
            val out = StringBuilder("${activity.javaClass.simpleName}\n")
            fun walk(view: View, depth: Int) {
                // An invisible view is skipped together with its whole subtree.
                if (view.visibility != View.VISIBLE) return
                // Ids that are not resource entries make the lookup throw, so runCatching turns
                // them into no id.
                val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
                val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }
                // Views with neither text nor id are not printed, but their children still are,
                // one level deeper.
                if (text != null || id != null) {
                    out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
                    if (id != null) out.append(" #").append(id)
                    if (text != null) out.append(" \"").append(text).append('"')
                    out.append('\n')
                }
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
            }
            walk(activity.window.decorView, 0)
            return out.toString()
        }
    }
}
