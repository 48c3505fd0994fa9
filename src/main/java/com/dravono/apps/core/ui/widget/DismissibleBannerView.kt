/*
 * Shows a card banner at the top of an activity's content view. show() attaches it, slides it in
 * once its height is known, and may schedule a timed dismiss. Touches go through a gesture
 * detector that drags the banner vertically and dismisses it on an upward fling or on a release
 * past half its height. Every dismissal ends in dismiss(), which animates the banner out, removes
 * it and then fires onDismissListener.
 */
package com.dravono.apps.core.ui.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.UiThread
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import theme.Coloring
import com.dravono.apps.core.ui.utils.ViewUtils
import databinding.DismissibleBannerBinding
import math.MathUtils
import resources.AppResources
import kotlin.math.abs

class DismissibleBannerView
constructor(context: Context) : FrameLayout(context, null, 0) {

  init {
    background = ViewUtils.roundedBackground(context, AppResources.cardBackground)
    layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
  }

  private val binding = DismissibleBannerBinding.inflate(ViewUtils.layoutInflater(this), this, true)

  // Defaults to NoDismiss and only create() replaces it; show() reads it to decide whether to
  // schedule a timed dismiss.
  private var dismissPolicy: DismissPolicy = DismissPolicy.NoDismiss

  var onDismissListener: (() -> Unit)? = null

  @UiThread
  fun show(activity: Activity) {
    // Without a content container the banner is not attached, not animated and no timed dismiss is
    // scheduled.
    val exContainer = activity.findViewById<ViewGroup>(android.R.id.content) ?: return

    exContainer.addView(this)
    // Stays invisible until setInitialStateOnLayout fades it in.
    alpha = 0f

    // The slide-in offset uses height, which is only valid after layout, so the animation waits
    // for the first layout when none has finished yet.
    if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
      setInitialStateOnLayout(this)
    } else {
      this.addOnLayoutChangeListener(object : OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
          // Removed at once so only the first layout starts the entry animation.
          v.removeOnLayoutChangeListener(this)
          setInitialStateOnLayout(this@DismissibleBannerView)
        }
      })
    }

    if (dismissPolicy is DismissPolicy.DelayedDismiss) {
      // The runnable is posted on the container with the policy's delayMillis.
      exContainer.postDelayed({ dismissDelayed(this@DismissibleBannerView) }, (dismissPolicy as DismissPolicy.DelayedDismiss).delayMillis)
    }
  }

  fun applyColorScheme(coloring: Coloring) {
    binding.title.setTextColor(coloring.textColor)
    binding.message.setTextColor(coloring.textColor)
    ViewUtils.applyColoring(binding.actionButton, coloring)
  }

  fun setActionButton(actionButtonDetails: TextAction?) {
    bindButton(binding.actionButton, actionButtonDetails)
  }

  fun setCancelButton(cancelButtonDetails: TextAction?) {
    bindButton(binding.cancelButton, cancelButtonDetails)
  }

  fun dismissNow() {
    dismiss()
  }

  private fun bindButton(button: Button, buttonDetails: TextAction?) {
    button.visibility = if (buttonDetails != null) View.VISIBLE else View.GONE
    if (buttonDetails != null) {
      button.setOnClickListener { onActionClicked(buttonDetails, it) }
      button.text = buttonDetails.text
    }
  }

  private fun onActionClicked(details: TextAction, v: View) {
    // dismiss() only starts an animation, so the button's callback runs while the banner is still
    // attached.
    dismissNow()
    details.onClickListener()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      // Release is handled before the detector sees it, so the drag offset left by onScroll is
      // settled or turned into a dismissal, and the card's pressed look is cleared.
      MotionEvent.ACTION_UP -> {
        settleOrDismiss()
        binding.card.isPressed = false
      }
    }
    return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
  }

  // Dismisses once dragged past half of its height, otherwise springs back into place.
  private fun settleOrDismiss() {
    // Uses integer half the height: with measuredHeight 201 the limit is 100, so a drag of 100.5
    // px dismisses and 100 px springs back.
    if (abs(translationY) > measuredHeight / 2) {
      dismiss()
    } else {
      this.animate().translationY(0f)
    }
  }

  private fun setInitialStateOnLayout(view: DismissibleBannerView) {
    // Starts shifted down by its own height, then rises to its resting place while fading in, with
    // a slight overshoot.
    view.translationY = view.height.toFloat()
    view.animate().translationY(0f).alpha(1f).setInterpolator(OvershootInterpolator())
  }

  private fun dismissDelayed(view: DismissibleBannerView) {
    view.dismiss()
  }

  private fun dismiss() {
    // When already detached there is nothing to animate and the listener is not called.
    val parent = parent as? ViewGroup ?: return
    this.animate()
        .translationY(-this.measuredHeight.toFloat())
        .alpha(0f)
        .withEndAction {
          removeAfterDismiss(parent, this)
        }
  }

  private fun removeAfterDismiss(parentView: ViewGroup, view: DismissibleBannerView) {
    // Removal comes first, so the listener runs after the banner is gone from its parent.
    parentView.removeView(view)
    view.onDismissListener?.invoke()
  }

  private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {
      // Claiming the down event keeps the rest of the gesture coming to this view.
      return true
    }

    // An upward fling dismisses the banner.
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
      if (velocityY < 0) {
        dismissViaGesture(this@DismissibleBannerView)
      }
      return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
      // The offset follows the finger's total vertical travel since the first touch in raw screen
      // coordinates, falling back to the current event when the start event is missing.
      translationY = MathUtils.clamp(e2.rawY - (e1 ?: e2).rawY, 0f)
      return true
    }

    override fun onShowPress(e: MotionEvent) {
      binding.card.isPressed = true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
      // Taps become clicks only when a click listener is set, which create() always does.
      if (this@DismissibleBannerView.hasOnClickListeners()) {
        this@DismissibleBannerView.performClick()
        return true
      }
      return false
    }
  }

  // Declared after gestureListener because properties initialise in order; placed earlier, it
  // would receive an uninitialised listener.
  private val gestureDetector = GestureDetectorCompat(context, gestureListener)

  private fun dismissViaGesture(view: DismissibleBannerView) {
    view.dismiss()
  }

  companion object {
    fun create(context: Context, onClickListener: () -> Unit, config: DialogConfig): DismissibleBannerView {
      val dialogView = DismissibleBannerView(context)

      dialogView.dismissPolicy = config.dismissMode
      dialogView.binding.title.text = config.title
      ViewUtils.setTextOrGone(dialogView.binding.message, config.message)
      // A null button config hides the matching button and leaves its listener unchanged.
      dialogView.setActionButton(config.buttonConfig.actionButton)
      dialogView.setCancelButton(config.buttonConfig.cancelButton)
      dialogView.setOnClickListener { onClickListener.invoke() }

      return dialogView
    }
  }
}
