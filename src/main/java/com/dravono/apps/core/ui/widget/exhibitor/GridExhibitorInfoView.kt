/*
 * Inflates the grid exhibitor layout into this frame and centres its root. It then passes that
 * layout's placeholder, type, booth, logo and name views to an ExhibitorRenderer, which is public
 * along with the binding.
 */
package com.dravono.apps.core.ui.widget.exhibitor

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.dravono.apps.core.ui.utils.ViewUtils
import databinding.GridExhibitorInfoBinding
import renderer.ExhibitorRenderer
import renderer.ExhibitorViewHolder

class GridExhibitorInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

  val binding = GridExhibitorInfoBinding.inflate(ViewUtils.layoutInflater(this), this, true)
  /**
   * The views are passed by position, so their order must match ExhibitorViewHolder's parameters.
   */
  val renderer = ExhibitorRenderer(ExhibitorViewHolder(binding.iconPlaceholderText, binding.typeText, binding.boothText, binding.logoImage, binding.nameText))

  init {
    ViewUtils.setLayoutGravity(binding.root, Gravity.CENTER)
  }

}
