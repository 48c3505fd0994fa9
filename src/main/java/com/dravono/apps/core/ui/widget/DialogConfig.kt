package com.dravono.apps.core.ui.widget

/**
 * Configuration object for reusable dialog widgets
 *
 * @param title: Title of the dialog
 * @param message: Body of the dialog
 * @param buttonConfig: Represent the button of the dialog
 * @param dismissMode: Define the behaviour of the dialog
 */
class DialogConfig(
    val title: String,
    val message: String?,
    val buttonConfig: ButtonConfig,
    val dismissMode: DismissPolicy
)
