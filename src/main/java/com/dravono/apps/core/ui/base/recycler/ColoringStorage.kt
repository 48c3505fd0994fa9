package com.dravono.apps.core.ui.base.recycler

import android.content.Context
import com.dravono.apps.core.ui.utils.colorScheme
import theme.Coloring
import javax.inject.Inject

/** The coloring that lists paint their rows with; the theme's own until an event's coloring is set. */
class ColoringStorage @Inject constructor(context: Context) {
    var currentColoring: Coloring = context.colorScheme()
}
