/*
 * Shows a two-step rating dialog inside a View-based layout and reports the user's choice through
 * a LiveData of RatingViewEvent. Content keeps a remembered isShow flag, and the dialog stays
 * composed while it is true. RatingView keeps its own remembered RatingStep, which starts at
 * FirstStep and moves to SecondStep only from the first step's top button. Every other button sets
 * isShow to false, emits its own event and then emits DialogDismissed, so observers see two events
 * per choice, in that order. The callback passed as onDismiss emits only DialogDismissed.
 */
package com.dravono.apps.android.ui.me.rating

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.LiveData
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.compose.components.AppAlertDialog
import com.dravono.apps.core.ui.compose.theme.Margins
import events.EventLiveData
import theming.ThemeHelper

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that Java callers and XML
 * inflation rely on.
 */
class RatingComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Only this class writes to it; outside code observes ratingViewEvent, which is the same
     * object exposed as read-only LiveData.
     */
    private val mutableRatingViewEvent = EventLiveData<RatingViewEvent>()
    val ratingViewEvent: LiveData<RatingViewEvent> = mutableRatingViewEvent

    /**
     * The onDismiss callback and every button that ends the dialog share this method, so
     * DialogDismissed comes last on each of those paths.
     */
    private fun dismissDialog() {
        mutableRatingViewEvent.emit(RatingViewEvent.DialogDismissed)
    }

    @Composable
    override fun Content() {
        // The flag is remembered across recompositions. Once a button sets it to false, the dialog
        // leaves composition, and nothing in this class sets it back to true.
        val isShow = remember { mutableStateOf(true) }
        if (isShow.value) {
            AppAlertDialog(
                content = { RatingView(isShow) },
                onDismiss = { dismissDialog() },
                modifier = Modifier
                    .padding(Margins.large)
                    .clip(shape = RoundedCornerShape(size = 12.dp))
                    .widthIn(max = 360.dp)
                    .wrapContentHeight(),
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                )
            )
        }
    }

    @Composable
    fun RatingView(isShow: MutableState<Boolean>) {
        // Each RatingView keeps its own step. The step only ever moves from FirstStep to
        // SecondStep here, so the user cannot go back to the first step.
        val state: MutableState<RatingStep> = remember {
            mutableStateOf(RatingStep.FirstStep)
        }
        // When the step changes, the first step is removed without animation, while the second
        // step enters through the AnimatedVisibility below.
        if (state.value == RatingStep.FirstStep) {
            FirstStep(
                feedbackButtonPress = {
                    isShow.value = false
                    mutableRatingViewEvent.emit(RatingViewEvent.FeedbackClicked)
                    dismissDialog()
                },
                niceGoingButtonPress = { state.value = RatingStep.SecondStep }
            )
        }
        // slideInHorizontally { -it } starts the content one full width to the left and slides it
        // to 0 while fading in. For example, a 300 px wide step starts at -300 px. The exit
        // mirrors this toward the left.
        AnimatedVisibility(
            visible = state.value is RatingStep.SecondStep,
            enter = slideInHorizontally { -it } + fadeIn(),
            exit = slideOutHorizontally { -it } + fadeOut(),
        ) {
            SecondStep(
                twitterButtonPress = {
                    isShow.value = false
                    mutableRatingViewEvent.emit(RatingViewEvent.TwitterClicked)
                    dismissDialog()
                },
                playStoreButtonPress = {
                    isShow.value = false
                    mutableRatingViewEvent.emit(RatingViewEvent.PlayStoreClicked)
                    dismissDialog()
                }
            )
        }
    }

    @Composable
    fun FirstStep(
        feedbackButtonPress: () -> Unit,
        niceGoingButtonPress: () -> Unit
    ) {
        // The top button takes its color from the theme's colorAccent, read through ThemeHelper
        // with the current context. The main button instead uses a fixed color resource.
        RatingContent(
            bodyText = R.string.like_dravono_dialog_title_1,
            mainButton = RatingButton(
                backgroundColor = colorResource(id = R.color.main_orange),
                iconFontRes = R.string.picto_sad,
                textRes = R.string.like_dravono_dialog_button1_1,
                onClick = feedbackButtonPress
            ),
            topButton = RatingButton(
                backgroundColor = Color(
                    ThemeHelper.getColorFromAttr(
                        LocalContext.current,
                        androidx.appcompat.R.attr.colorAccent
                    )
                ),
                iconFontRes = R.string.picto_happy,
                textRes = R.string.like_dravono_dialog_button2_1,
                onClick = niceGoingButtonPress
            )
        )
    }

    @Composable
    fun SecondStep(
        twitterButtonPress: () -> Unit,
        playStoreButtonPress: () -> Unit
    ) {
        // Both buttons here end the dialog. The lambdas from RatingView map mainButton to
        // TwitterClicked and topButton to PlayStoreClicked.
        RatingContent(
            bodyText = R.string.like_dravono_dialog_title_2,
            mainButton = RatingButton(
                backgroundColor = colorResource(id = R.color.twitter_social_color),
                iconFontRes = R.string.picto_twitter,
                textRes = R.string.like_dravono_dialog_button1_2,
                onClick = twitterButtonPress
            ),
            topButton = RatingButton(
                backgroundColor = colorResource(id = R.color.speaker_color),
                iconFontRes = R.string.picto_christmas_star,
                textRes = R.string.me_rate_app,
                onClick = playStoreButtonPress
            )
        )
    }
}
