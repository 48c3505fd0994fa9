/*
 * Shows either an accept and decline button pair or a progress indicator, depending on the section
 * passed to bindSection, and hides itself for any other section. The layout is inflated once at
 * construction, and each bind shows one of the buttons container or the progress include and hides
 * the other. The visible part is tinted with the given coloring.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dravono.apps.core.ui.utils.getLayoutInflater
import databinding.AcceptDeclineBinding
import theme.Coloring

class AcceptDeclineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the layout's views become children of this FrameLayout.
     */
    val binding = AcceptDeclineBinding.inflate(getLayoutInflater(), this, true)

    fun bindSection(
        section: AcceptDeclineSection,
        coloring: Coloring,
        acceptCallback: () -> Unit,
        declineCallback: () -> Unit
    ) {
        isVisible = section is AcceptDeclineSection.Actions ||
            section is AcceptDeclineSection.Loading

        when (section) {
            // The view is already gone from the visibility check above, and its children keep
            // whatever state the last bind left.
            AcceptDeclineSection.Hidden -> {
                // Do nothing
            }
            AcceptDeclineSection.Actions -> {
                with(binding) {
                    acceptButton.backgroundTintList = ColorStateList.valueOf(coloring.secondaryColor)
                    // Each Actions bind replaces the previous listeners, so the latest callbacks
                    // are the ones invoked.
                    acceptButton.setOnClickListener {
                        acceptCallback()
                    }
                    declineButton.setOnClickListener {
                        declineCallback()
                    }
                    statusButtonsContainer.isVisible = true
                    includedProgress.root.isVisible = false
                }
            }
            AcceptDeclineSection.Loading -> {
                binding.statusButtonsContainer.isVisible = false
                binding.includedProgress.progressView.applyColoring(coloring)
                binding.includedProgress.root.isVisible = true
            }
        }
    }
}
