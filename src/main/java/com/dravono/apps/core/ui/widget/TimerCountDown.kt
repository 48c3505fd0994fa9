/*
 * Counts down to a given time in hours, minutes and seconds digits, and hides itself once the time
 * has passed. setCountDown splits the remaining seconds and posts a CountDownTicker on the
 * main-thread handler. Each run flips the seconds pair through a chain of animations, animates
 * minutes and hours only when they change, and reposts itself two seconds later. Detaching removes
 * the posted tick, attaching restarts from startsAt, and cancelCountDown clears both.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.transition.TransitionManager
import com.dravono.apps.core.ui.utils.ViewUtils
import databinding.TimerCountDownBinding
import resources.AnimationResources
import java.time.ZonedDateTime

class TimerCountDown @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: TimerCountDownBinding =
        TimerCountDownBinding.inflate(ViewUtils.getLayoutInflater(this), this, true)

    private val handler = Handler(Looper.getMainLooper())
    private var pendingTick: Runnable? = null
    // The start of the running countdown, so a view detached and attached again can go on with it.
    private var startsAt: ZonedDateTime? = null

    /**
     * For a start 3725 s away the ticker begins with hours 1, minutes 2 (125 / 60) and seconds 5
     * (125 % 60). A start already past only clears the stored value and returns, leaving
     * visibility and digits as they are.
     */
    fun setCountDown(startsAt: ZonedDateTime) {
        // Removes the earlier call's tick so that ticker stops reposting.
        pendingTick?.let(handler::removeCallbacks)

        val now = ZonedDateTime.now()
        val secondsDiff = startsAt.toEpochSecond() - now.toEpochSecond()
        // Kept only when it is not yet past, so a later attach never restarts an expired
        // countdown.
        this.startsAt = startsAt.takeIf { secondsDiff >= 0 }

        // set remaining time
        if (secondsDiff < 0) return
        val hours = secondsDiff / 3_600
        val minutes = (secondsDiff % 3_600) / 60
        val seconds = (secondsDiff % 3_600) % 60

        // Posted without delay, so the first digits show on the next main-loop turn; the runnable
        // is kept so later calls and detach can remove it.
        CountDownTicker(secondsDiff, this, seconds, minutes, hours).also { runnable ->
            this.pendingTick = runnable
            handler.post(runnable)
        }


    }

    fun cancelCountDown() {
        // Cleared so that onAttachedToWindow does not restart the countdown.
        startsAt = null
        pendingTick?.let {
            handler.removeCallbacks(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Ticks stopped at detach go on from the time left now; a start passed meanwhile hides the timer.
        startsAt?.let { if (it.isAfter(ZonedDateTime.now())) setCountDown(it) else visibility = View.GONE }
    }

    override fun onDetachedFromWindow() {
        // The main-looper ticker would otherwise hold the detached view and its activity until the end.
        pendingTick?.let(handler::removeCallbacks)
        super.onDetachedFromWindow()
    }

    /**
     * The first text shows start, then the second text shows the second before it, with 0 wrapping
     * to 59. Each listener starts the next animation when its own ends: first out, first in,
     * second out, second in.
     */
    private fun flipNumbers(start: Int, firstNumberText: TextView, secondNumberText: TextView) {
        var secondsTmp = start
        secondsTmp -= 1
        if (secondsTmp < 0) {
            secondsTmp = 59
        }

        // Four separate instances, since each one carries its own listener in the chain.
        val outAnimation = AnimationUtils.loadAnimation(context, AnimationResources.animation_out)
        val inAnimation = AnimationUtils.loadAnimation(context, AnimationResources.animation_in)
        val outAnimationNext = AnimationUtils.loadAnimation(context, AnimationResources.animation_out)
        val inAnimationNext = AnimationUtils.loadAnimation(context, AnimationResources.animation_in)

        firstNumberText.startAnimation(outAnimation)

        outAnimation.setAnimationListener(FirstNumberFlipListener(firstNumberText, inAnimation, start))
        inAnimation.setAnimationListener(SecondNumberFlipListener(secondNumberText, outAnimationNext))
        outAnimationNext.setAnimationListener(SecondNumberResetListener(secondNumberText, inAnimationNext, secondsTmp))
        inAnimationNext.setAnimationListener(FlipEndListener())
    }

    private class FlipEndListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            // no-ops

        }

        override fun onAnimationEnd(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
    }

    private class FirstNumberFlipListener(
        private val view: TextView,
        private val next: Animation,
        private val value: Int
    ) : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            view.startAnimation(next)
        }

        override fun onAnimationStart(animation: Animation?) {
            view.text = String.format("%02d", value)
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    private class SecondNumberFlipListener(private val view: TextView, private val next: Animation) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            // no-ops
        }

        override fun onAnimationEnd(animation: Animation?) {
            view.startAnimation(next)
        }

        override fun onAnimationRepeat(animation: Animation?) {}

    }

    private class SecondNumberResetListener(
        private val view: TextView,
        private val next: Animation,
        private val value: Int
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            view.text = String.format("%02d", value)
        }

        override fun onAnimationEnd(animation: Animation?) {
            view.startAnimation(next)
        }

        override fun onAnimationRepeat(animation: Animation?) {}

    }

    /**
     * Holds the remaining total seconds and its split into hours, minutes and seconds for the next
     * run.
     */
    private class CountDownTicker(
        var remaining: Long,
        private val timer: TimerCountDown,
        var seconds: Long,
        var minutes: Long,
        var hours: Long
    ) : Runnable {

        override fun run() {

            // Runs once after remaining drops below zero and stops reposting. With remaining 1,
            // the run shows 1 and 0 and leaves -1, and the next run hides the view.
            if (remaining < 0) {
                TransitionManager.beginDelayedTransition(timer)
                timer.visibility = View.GONE
                return
            }

            with(timer) {
                flipNumbers(seconds.toInt(), binding.secondText, binding.secondText2)
                binding.minuteText.apply {
                    // Comparing the two-digit form with the shown text makes minutes and hours
                    // animate only when they change.
                    if (text != String.format("%02d", minutes.toInt())) {
                        ViewUtils.setTextAnimated(this, String.format("%02d", minutes.toInt()), 500L)
                    }
                }
                binding.hourText.apply {
                    if (text != String.format("%02d", hours.toInt())) {
                        ViewUtils.setTextAnimated(this, String.format("%02d", hours.toInt()), 500L)
                    }
                }
            }

            // the countdown advances by two seconds per tick
            remaining -= 2
            // For example, 120 becomes 118: hours 0, minutes 1, seconds 58.
            hours = remaining / 3_600
            minutes = (remaining % 3_600) / 60
            seconds = (remaining % 3_600) % 60

            // Reposts the same runnable, so removeCallbacks with pendingTick still finds it.
            timer.handler.postDelayed(this, 2000L)
        }
    }


}
