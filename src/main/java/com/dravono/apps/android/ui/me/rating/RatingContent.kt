package com.dravono.apps.android.ui.me.rating

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.compose.theme.Margins

/** One button of a rating step: its colour, icon glyph, label and action. */
class RatingButton(
    val backgroundColor: Color,
    @StringRes val iconFontRes: Int,
    @StringRes val textRes: Int,
    val onClick: () -> Unit,
)

/** A rating step: the question, then its two answers, the top one first. */
@Composable
fun RatingContent(@StringRes bodyText: Int, mainButton: RatingButton, topButton: RatingButton) {
    Column(modifier = Modifier.padding(Margins.large)) {
        Text(
            text = stringResource(id = bodyText),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.theme_text),
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
        listOf(topButton, mainButton).forEach { button ->
            Spacer(modifier = Modifier.height(Margins.medium))
            Button(
                onClick = button.onClick,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = button.backgroundColor, contentColor = Color.White)
            ) {
                Text(text = stringResource(id = button.iconFontRes) + "  " + stringResource(id = button.textRes))
            }
        }
    }
}
