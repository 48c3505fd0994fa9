package com.dravono.apps.core.common

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject

/** Resource texts for code that holds no Context. */
class StringResourceProvider @Inject constructor(private val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)
}
