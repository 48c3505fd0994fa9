/*
 * Lets exhibitor pages get the Intents of the screens they open without naming those screens'
 * classes. Each method takes either loaded objects with a start index or position, or a single id
 * with the context it is shown in, and the implementation picks the activity.
 */
package com.dravono.apps.feature.exhibitors

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorInt
import app.exhibitor.ExhibitorContext
import app.program.factory.Program
import com.dravono.apps.core.data.model.ContentContext
import exhibitor.Exhibitor
import product.Product

/** Builds the Intents of the screens that exhibitor pages open. */
interface ExhibitorNavigator {
    fun createExhibitorActivityIntent(context: Context, exhibitors: List<Exhibitor>, index: Int): Intent

    fun exhibitorDetails(context: Context, exhibitorId: String, contentContext: ContentContext): Intent

    /**
     * Takes exhibitor ids and a start index rather than loaded exhibitors, plus a packed ARGB
     * color int.
     */
    fun createExhibitorsActivityIntent(
        context: Context,
        exhibitorContext: ExhibitorContext,
        ids: List<String>,
        index: Int,
        @ColorInt color: Int
    ): Intent

    fun createProductCarouselActivityIntent(context: Context, products: List<Product>, position: Int): Intent

    fun createProductCarouselActivityIntent(context: Context, productId: String, contentContext: ContentContext): Intent

    fun createProgramCarouselActivityIntent(context: Context, program: List<Program>, position: Int): Intent
}
