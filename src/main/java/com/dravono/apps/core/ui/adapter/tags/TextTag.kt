package com.dravono.apps.core.ui.adapter.tags

import androidx.annotation.ColorInt
import java.io.Serializable

/** A label shown as a coloured chip. */
data class TextTag(val value: String, @ColorInt val color: Int) : Serializable
