/*
 * Empty-state widget combining a Lottie animation, a title, a message and an optional action
 * button, configured from XML attributes at construction and adjustable afterwards through its
 * properties. The init block reads each styled attribute and routes it through the matching
 * property setter, so the same side effects apply whether values come from XML or from code.
 * Button clicks are forwarded to a replaceable callback.
 */
package com.dravono.apps.core.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import com.dravono.apps.core.common.nullIfEmpty
import com.dravono.apps.core.ui.utils.getLayoutInflater
import com.dravono.apps.core.ui.utils.toColorStateList
import databinding.LottieEmptyBinding
import resources.AppStyleables
import theme.Coloring

class LottieEmptyView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  private val binding = LottieEmptyBinding.inflate(getLayoutInflater(), this, true)
  private val actionButton = binding.actionButton
  private val lottie = binding.lottie
  /**
   * Backs loop, because the animation view's repeat count is written here but never read back.
   */
  private var loopState: Boolean = false
  var animFile: String? = null
    set(value) {
      field = value
      // A null value leaves whatever animation was set before in place.
      value?.let { lottie.setAnimation(it) }
    }

  var loop: Boolean
    get() = loopState
    set(value) {
      loopState = value
      // True repeats forever, while false plays the animation once with zero repeats.
      lottie.setRepeatCount(if (value) ValueAnimator.INFINITE else 0)
    }

  var actionText: String?
    get() = binding.actionButton.text.toString().nullIfEmpty()
    set(value) {
      actionButton.text = value
      // A null text hides the button, and the getter maps empty text back to null.
      actionButton.isGone = value == null
    }

  var message: String?
    get() = binding.messageView.text.toString()
    set(value) {
      binding.messageView.text = value
    }
  var title: String?
    get() = binding.titleView.text.toString()
    set(value) {
      binding.titleView.text = value
    }

  var onActionClickedListener: (() -> Unit)? = null

  init {
    val attributes = context.obtainStyledAttributes(
      attrs,
      AppStyleables.LottieEmptyView,
      defStyle, 0
    )
    title = attributes.getString(
      AppStyleables.LottieEmptyView_title
    )
    message = attributes.getString(
      AppStyleables.LottieEmptyView_message
    )
    // Looping defaults to on when the attribute is absent.
    loop = attributes.getBoolean(
      AppStyleables.LottieEmptyView_loop,
      true
    )
    animFile = attributes.getString(
      AppStyleables.LottieEmptyView_animFile
    )
    actionText = attributes.getString(
      AppStyleables.LottieEmptyView_actionText
    )
    attributes.recycle()
    actionButton.setOnClickListener(::onActionButtonClicked)
  }

  fun applyColoring(coloring: Coloring) {
    lottie.applyColoring(coloring)
    actionButton.backgroundTintList = coloring.primaryColor.toColorStateList()
  }

  fun playAnimation() {
    lottie.playAnimation()
  }

  /**
   * Ignores the clicked view; with no listener set, clicks do nothing.
   */
  private fun onActionButtonClicked(view: View) {
    onActionClickedListener?.invoke()
  }
}
