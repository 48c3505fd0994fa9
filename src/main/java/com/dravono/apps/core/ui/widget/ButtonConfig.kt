package com.dravono.apps.core.ui.widget

/** The buttons of a [DialogConfig]; a null one is hidden. */
class ButtonConfig(
    val actionButton: TextAction?,
    val cancelButton: TextAction?
)
