/*
 * Builds the Intents that open the exhibitor screen, in three shapes: exhibitor ids with a start
 * index, one exhibitor id with its ExhibitorContext, or a fragment factory with a color. The last
 * shape takes two calls, because intent() makes a classless Intent holding only the factory and
 * wrapIntent() later sets the class and adds the color.
 */
package com.dravono.apps.feature.exhibitors

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import app.exhibitor.ExhibitorContext
import exhibitor.Exhibitor

/** Pages through exhibitors, or shows one. */
class ExhibitorsActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_IDS = "ids"
        const val EXTRA_INDEX = "index"
        const val EXTRA_EXHIBITOR_ID = "exhibitor_id"
        const val EXTRA_CONTEXT = "context"
        const val EXTRA_FACTORY = "factory"
        const val EXTRA_COLOR = "color"

        /**
         * Only the exhibitors' ids travel, copied into an ArrayList, a type an Intent extra
         * accepts; exhibitors a and b with index 1 give ids [a, b] and index 1.
         */
        fun carouselIntent(context: Context, exhibitors: List<Exhibitor>, index: Int): Intent =
            Intent(context, ExhibitorsActivity::class.java)
                .putExtra(EXTRA_IDS, ArrayList(exhibitors.map { it.id }))
                .putExtra(EXTRA_INDEX, index)

        fun detailsIntent(context: Context, exhibitorId: String, exhibitorContext: ExhibitorContext): Intent =
            Intent(context, ExhibitorsActivity::class.java)
                .putExtra(EXTRA_EXHIBITOR_ID, exhibitorId)
                .putExtra(EXTRA_CONTEXT, exhibitorContext)

        /** The screen's extras alone: wrapIntent names the screen. */
        fun intent(factory: ExhibitorFragmentFactory): Intent = Intent().putExtra(EXTRA_FACTORY, factory)

        /**
         * Changes and returns the Intent passed in, so the caller's object itself gains the class
         * and the color.
         */
        fun wrapIntent(context: Context, intent: Intent, @ColorInt color: Int): Intent =
            intent.setClass(context, ExhibitorsActivity::class.java).putExtra(EXTRA_COLOR, color)
    }
}
