/*
 * Supplies a Material theme whose primary and background colours come from resources, plus font
 * families and fixed dp spacing values.
 */
package com.dravono.apps.core.ui.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravono.apps.android.leap.R

/** The app's Compose theme: Material colours from the app's palette. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Only primary and background are overridden; every other colour keeps the lightColors
    // default.
    MaterialTheme(
        colors = lightColors(
            primary = colorResource(id = R.color.theme_primary),
            background = colorResource(id = R.color.theme_background),
        ),
        content = content
    )
}

/** The app's type faces. */
enum class QarmeFontFamily(val fontFamily: FontFamily) {
    /**
     * Each entry wraps a family built from the regular font resource at normal weight.
     */
    QarmeBook(FontFamily(Font(R.font.regular, FontWeight.Normal))),
    QarmeNormal(FontFamily(Font(R.font.regular, FontWeight.Normal))),
}

/** Spacing used around Compose content. */
object Margins {
    val small = 8.dp
    val medium = 16.dp
    val large = 24.dp
}
