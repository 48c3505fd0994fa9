/*
 * Renders a meeting's participants in one of three layouts: a single exhibitor card, a single user
 * card, or a multi-participant block of avatars, names and an overflow count. setParticipantsState
 * is the entry point. It shows only the container that matches the state's subtype, hides the
 * whole view for None, and dispatches to a private binder that fills that container and applies
 * the given coloring.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dravono.apps.core.ui.model.meetings.ParticipantsDetails
import com.dravono.apps.core.ui.model.meetings.ParticipantsState
import com.dravono.apps.core.ui.model.meetings.PendingConnection
import com.dravono.apps.core.ui.utils.getLayoutInflater
import com.dravono.apps.core.ui.utils.toStyledText
import databinding.MeetingParticipantsBinding
import resources.AppResources
import resources.AppStrings
import theme.Coloring

class MeetingParticipantsView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Public, so callers can reach the inflated child views directly.
   */
  val binding = MeetingParticipantsBinding.inflate(getLayoutInflater(), this)

  private fun bindExhibitorInfo(
    participantsState: ParticipantsState.ExhibitorInfo,
    coloring: Coloring,
  ) {
    val exhibitorData = participantsState.exhibitor
    binding.exhibitorInfoView.renderer.bind(
      exhibitorName = exhibitorData.name,
      exhibitorCategory = exhibitorData.group,
      exhibitorBooth = exhibitorData.booth,
      exhibitorLogoUrl = exhibitorData.logoUrl,
    )
    binding.exhibitorInfoView.renderer.applyColoring(coloring)
  }

  private fun bindUserInfo(
    participantsState: ParticipantsState.UserInfo,
    coloring: Coloring,
  ) {
    val userViewModel = participantsState.user
    with(binding.userInfoView) {
      userDataRenderer.bind(
        userName = userViewModel.userName,
        jobInfo = userViewModel.jobInfo,
        companyInfo = userViewModel.companyInfo,
        pictureUrl = userViewModel.pictureUrl,
        isVideoIndicatorVisible = false,
      )
    }
    with(binding.userInfoView) {
      userDataRenderer.applyColoring(coloring)
    }
  }

  /**
   * Avatars, names and the overflow label are rebound on every call, so a previous state is
   * replaced rather than merged. When there is no overflow, the label is only hidden and its old
   * text stays.
   */
  private fun bindMultiParticipants(participantsState: ParticipantsState.Multi, coloring: Coloring) {
    val participantsDetails = participantsState.details
    val pendingConnection = participantsDetails.pendingConnection
    with(binding.multiParticipantsContainerIncluded) {
      avatars.setImages(participantsState.images)

      namesText.text = buildNamesText(participantsDetails, coloring)

      val remainingParticipantsText = remainingParticipantsText
      remainingParticipantsText.isVisible = pendingConnection is PendingConnection.Overflow
      if (pendingConnection is PendingConnection.Overflow) {
        val overflowCount = pendingConnection.count
        val remainingParticipants = context.getString(AppStrings.common_more).lowercase()
        // If the string reads "More", a count of 3 gives "+3 more".
        remainingParticipantsText.text = "+$overflowCount $remainingParticipants"
      }

      listOf(namesText, remainingParticipantsText)
        .forEach { textView -> textView.setTextColor(coloring.textColor) }
    }
  }

  /**
   * Puts each participant name on its own line. Linked participants are styled with the linkedName
   * resource and the primary color, and the others stay plain text.
   */
  private fun buildNamesText(
    namesDetails: ParticipantsDetails,
    coloring: Coloring,
  ): SpannableStringBuilder {
    val participants =
      namesDetails.participants()

    return participants
      .map { participant ->
        if (participant.isLinked) {
          participant.name.toStyledText(
            context,
            AppResources.linkedName,
            coloring.primaryColor,
          )
        } else {
          participant.name
        }
      }
      .joinTo(
        SpannableStringBuilder(),
        separator = "\n"
      )
  }

  fun setParticipantsState(participantsState: ParticipantsState, coloring: Coloring) {
    // None hides the whole view. The per-layout visibilities below are still updated, which leaves
    // all three containers hidden.
    isVisible = participantsState !is ParticipantsState.None
    val userInfo = participantsState is ParticipantsState.UserInfo
    val exhibitorInfo = participantsState is ParticipantsState.ExhibitorInfo
    val multiParticipantsInfo = participantsState is ParticipantsState.Multi

    binding.exhibitorInfoView.isVisible = exhibitorInfo
    binding.userInfoView.isVisible = userInfo
    binding.multiParticipantsContainerIncluded.root.isVisible = multiParticipantsInfo

    // Branches are checked in order, so the first true flag picks the binder. The None branch does
    // nothing beyond the hiding above.
    when {
      exhibitorInfo -> bindExhibitorInfo(participantsState as ParticipantsState.ExhibitorInfo, coloring)
      userInfo -> bindUserInfo(participantsState as ParticipantsState.UserInfo, coloring)
      multiParticipantsInfo -> bindMultiParticipants(participantsState as ParticipantsState.Multi, coloring)
      participantsState is ParticipantsState.None -> {}
    }
  }
}
