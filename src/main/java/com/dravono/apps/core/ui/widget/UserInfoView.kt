/*
 * Renders one person's picture or initial, name, job, company and video badge. The view inflates
 * the layout into itself and hands the binding to a renderer, which callers use to bind data and
 * apply colours.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.dravono.apps.core.ui.utils.ViewUtils
import com.dravono.apps.core.ui.utils.getLayoutInflater
import com.dravono.apps.core.ui.utils.loadImage
import databinding.UserInfoBinding
import theme.Coloring

/** A person's picture (or initial), name, job and company. */
class UserInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Inflated with this view as parent and attached at once, so the layout's views become its
     * children.
     */
    val binding = UserInfoBinding.inflate(getLayoutInflater(), this, true)

    /**
     * Shares the view's binding, so whatever the renderer binds appears in this view.
     */
    val userDataRenderer = UserDataRenderer(binding)
}

class UserDataRenderer(private val binding: UserInfoBinding) {

    fun bind(
        userName: String?,
        jobInfo: String?,
        companyInfo: String?,
        pictureUrl: String?,
        isVideoIndicatorVisible: Boolean,
        @ColorInt imageBackground: Int? = null
    ) {
        binding.nameText.text = userName
        // Job and company hide when null or empty; the name is always set, even to null.
        ViewUtils.setTextOrGone(binding.jobText, jobInfo)
        ViewUtils.setTextOrGone(binding.companyText, companyInfo)
        binding.photoImage.loadImage(pictureUrl)
        // The name's first letter in upper case: "ab" gives "A", and a null or empty name leaves
        // no initial.
        binding.initialText.text = userName?.firstOrNull()?.uppercase()
        // The initial shows only when there is no picture URL; otherwise it hides.
        binding.initialText.visibility = if (pictureUrl.isNullOrBlank()) View.VISIBLE else View.GONE
        // Without a colour, the initial keeps its current background tint.
        imageBackground?.let { binding.initialText.backgroundTintList = ViewUtils.toColorStateList(it) }
        binding.videoIndicator.visibility = if (isVideoIndicatorVisible) View.VISIBLE else View.GONE
    }

    fun applyColoring(coloring: Coloring) {
        binding.nameText.setTextColor(coloring.textColor)
        // The name follows the text colour and the online indicator the accent colour.
        binding.onlineIndicatorImage.imageTintList = ViewUtils.toColorStateList(coloring.accentColor)
    }
}
