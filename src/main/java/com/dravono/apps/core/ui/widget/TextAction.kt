/*
 * Pairs a label with the action to run when it is clicked.
 */
package com.dravono.apps.core.ui.widget

class TextAction(
    val text: String,
    val onClickListener: () -> Unit
)
