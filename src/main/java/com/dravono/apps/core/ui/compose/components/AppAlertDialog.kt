/*
 * A Compose dialog that closes through onDismiss and lays its content in a Box painted with the
 * theme background colour.
 */
package com.dravono.apps.core.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dravono.apps.android.leap.R

/** A dialog window holding the given content on the app's background. */
@Composable
fun AppAlertDialog(
    content: @Composable () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(),
) {
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        // The caller's modifier comes before the background, so Modifier.padding(8.dp) leaves an
        // 8dp uncoloured margin around the coloured area.
        Box(modifier = modifier.background(colorResource(id = R.color.theme_background))) { content() }
    }
}
