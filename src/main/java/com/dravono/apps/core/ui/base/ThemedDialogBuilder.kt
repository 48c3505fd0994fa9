/*
 * Wraps an AlertDialog.Builder made from the given context. setCustomView returns this builder, so
 * calls chain into create.
 */
package com.dravono.apps.core.ui.base

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

/** Builds a dialog in the app's theme around a custom view. */
class ThemedDialogBuilder(context: Context) {

    private val builder = AlertDialog.Builder(context)

    fun setCustomView(view: View): ThemedDialogBuilder = apply { builder.setView(view) }

    fun create(): Dialog = builder.create()
}
