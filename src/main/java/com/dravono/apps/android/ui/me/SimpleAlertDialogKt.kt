/*
 * Shows a themed alert dialog whose title, message and button text styles come from the private
 * helpers above. SimpleAlertDialog keeps a remembered visibility flag. Each exit clears that flag
 * and then calls the matching callback, so the dialog leaves composition on the next
 * recomposition. The exits are the confirm button, the dismiss button, a back press and a tap
 * outside.
 */
package com.dravono.apps.android.ui.me

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.compose.theme.AppTheme
import com.dravono.apps.core.ui.compose.theme.QarmeFontFamily

/**
 * Both dialog buttons go through this helper so they share one text style; the click goes straight
 * to the given lambda.
 */
@Composable
private fun ActionButton(buttonText: String, action: () -> Unit) {
    TextButton(onClick = action) {
        ActionButtonText(buttonText = buttonText)
    }
}

@Composable
private fun ActionButtonText(buttonText: String) {
    Text(
        text = buttonText,
        color = colorResource(id = R.color.blue_gray),
        fontFamily = QarmeFontFamily.QarmeBook.fontFamily,
        style = LocalTextStyle.current.copy(
            letterSpacing = 0.2.sp
        )
    )
}

@Composable
private fun MessageText(message: String) {
    Text(
        text = message,
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = R.color.theme_text),
        fontSize = 14.sp,
        fontFamily = QarmeFontFamily.QarmeNormal.fontFamily,
        textAlign = TextAlign.Start
    )
}

@Composable
private fun TitleText(title: String) {
    // A title that does not fit the space it is given is cut off with an ellipsis.
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = R.color.theme_primary),
        fontSize = 18.sp,
        fontFamily = QarmeFontFamily.QarmeBook.fontFamily,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
fun SimpleAlertDialog(
    title: String,
    message: String,
    confirmButtonText: String,
    dismissButtonText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Hidden for good once any action or dismissal has happened
    var isShow by remember { mutableStateOf(true) }
    // The flag is held by remember, so the dialog can appear again only when this call leaves
    // composition and re-enters it, which sets the flag back to true.
    if (isShow) {
        AppTheme {
            // This request runs on a back press or an outside tap, as DialogProperties below
            // enables, and is handled just like the dismiss button.
            AlertDialog(onDismissRequest = {
                isShow = false
                onDismiss()
            }, confirmButton = {
                ActionButton(confirmButtonText) {
                    // The flag is cleared before the callback runs, so the dialog hides no matter
                    // what onConfirm does.
                    isShow = false
                    onConfirm()
                }
            }, dismissButton = {
                ActionButton(dismissButtonText) {
                    isShow = false
                    onDismiss()
                }
            }, title = {
                TitleText(title)
            }, text = {
                MessageText(message)
            },
            backgroundColor = colorResource(id = R.color.theme_background),
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true
                )
            )
        }
    }
}
