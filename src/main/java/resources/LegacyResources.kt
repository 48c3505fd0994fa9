/*
 * Named constants for R ids, grouped by resource type. The dimen, drawable and layout entries all
 * point at click_button resources, and the strings cover showing and hiding a password.
 */
package resources

import com.dravono.apps.android.leap.R

object ColorResources {
    const val defaultLabel = R.color.default_label
}

object DimenResources {
    const val horizontalPadding = R.dimen.click_button_horizontal_padding
    const val verticalPadding = R.dimen.click_button_vertical_padding
}

object DrawableResources {
    const val defaultBackground = R.drawable.click_button_background
}

object IdResources {
    /**
     * Android ids are shared across layouts, so each constant matches any view declared with that
     * id.
     */
    const val container = R.id.container
    const val label = R.id.label
    const val mainContainer = R.id.mainContainer
}

object LayoutResources {
    const val clickButton = R.layout.click_button
}

object StringResources {
    const val showPassword = R.string.show_password
    const val hidePassword = R.string.hide_password
    const val passwordHint = R.string.password_hint
}
