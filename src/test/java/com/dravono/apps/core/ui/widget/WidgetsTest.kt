/*
 * Exercises the app's custom widgets under Robolectric inside one activity that is created before
 * each test. attrs builds an AttributeSet from pairs of attribute id and value to run the XML
 * constructors. show places a view 600 px wide into a new content FrameLayout and idles the main
 * looper so layout and attach happen. touch sends one MotionEvent at the given coordinates.
 * Behaviour that depends on time, such as banner dismissal and the countdown, is driven by moving
 * the paused main looper forward with idleFor instead of sleeping.
 */
package com.dravono.apps.core.ui.widget

import android.app.Activity
import android.graphics.Point
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dravono.apps.android.leap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import theme.Coloring
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    private lateinit var activity: Activity
    private val coloring = Coloring(0xFF112233.toInt(), 0xFF445566.toInt(), 0xFF000000.toInt())

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Each pair is an attribute resource id and its string value, added in the order given.
     */
    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    private fun <V : View> show(view: V): V {
        // The width is fixed at 600 px and -2 is WRAP_CONTENT for the height; idling lets the
        // pending layout and attach callbacks run before the view is returned.
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(600, -2)) })
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // The down time and the event time are the same, and each call makes a new event, so a
        // gesture is a sequence of calls.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun acceptDeclineShowsButtonsThenProgressAndReportsClicks() {
        val view = AcceptDeclineView(activity)
        var accepted = 0
        // In the Actions section the buttons are shown and accept calls the first lambda.
        view.bindSection(AcceptDeclineSection.Actions, coloring, { accepted++ }, {})
        view.binding.acceptButton.performClick()
        assertEquals(1, accepted)
        assertTrue(view.binding.statusButtonsContainer.visibility == View.VISIBLE)
        // Loading replaces the button row with the progress view.
        view.bindSection(AcceptDeclineSection.Loading, coloring, {}, {})
        assertEquals(View.GONE, view.binding.statusButtonsContainer.visibility)
        assertEquals(View.VISIBLE, view.binding.includedProgress.root.visibility)
        // Hidden hides the whole view, not just its children.
        view.bindSection(AcceptDeclineSection.Hidden, coloring, {}, {})
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun checkableTagIsTintedFromTheStartAndToggles() {
        val tag = CheckableTag(activity)
        // The background is a RippleDrawable; its first layer's tint is read by reflection from
        // the GradientDrawable's internal state.
        val background = (tag.background as android.graphics.drawable.RippleDrawable).getDrawable(0)
        val tint = ReflectionHelpers.getField<android.content.res.ColorStateList>(ReflectionHelpers.getField(background, "mGradientState"), "mTint")
        // The tag has a colour that is not zero as soon as it is constructed, and that colour is
        // already the background tint.
        assertTrue(tag.color != 0)
        assertEquals(tag.color, tint.defaultColor)
        var reported: Boolean? = null
        tag.onCheckedChangeListener = { reported = it }
        // A click moves checked from false to true and passes the new value to the listener.
        tag.performClick()
        assertTrue(tag.checked)
        assertEquals(true, reported)
    }

    @Test
    fun emptyViewsReadTheirXmlAttributes() {
        // The title comes from the appcompat title attribute and the message from the app's own
        // message attribute.
        val empty = EmptyView(activity, attrs(androidx.appcompat.R.attr.title to "Nothing", R.attr.message to "here"))
        assertEquals("Nothing", empty.getTitle())
        assertEquals("here", empty.getMessage())
        // Without actionText the button is hidden.
        assertEquals(View.GONE, empty.requireViewById<View>(R.id.actionButton).visibility)

        // loop is given as "false", and an actionText is set, so the action button can be clicked.
        val lottie = LottieEmptyView(activity, attrs(R.attr.loop to "false", R.attr.actionText to "Retry"))
        assertFalse(lottie.loop)
        var clicked = false
        lottie.onActionClickedListener = { clicked = true }
        lottie.requireViewById<View>(R.id.actionButton).performClick()
        assertTrue(clicked)
        // With no attributes, loop defaults to true.
        assertTrue(LottieEmptyView(activity).loop)
    }

    @Test
    fun cropOverlayCornerKeepsTheOffsetItWasGrabbedAt() {
        val overlay = show(CropOverlay(activity))
        // The overlay moves these Point objects in place, so the test reads the new positions from
        // the same list.
        val corners = listOf(Point(100, 200), Point(400, 200), Point(400, 500), Point(100, 500))
        overlay.addCorners(corners)
        // The touch lands 5 px right of and 3 px below the first corner (100, 200). Moving the
        // finger to (155, 253) places the corner at (150, 250), so the offset of the grab is kept.
        touch(overlay, MotionEvent.ACTION_DOWN, 105f, 203f)
        touch(overlay, MotionEvent.ACTION_MOVE, 155f, 253f)
        assertEquals(Point(150, 250), corners[0])
        // A touch far from every corner moves none.
        touch(overlay, MotionEvent.ACTION_DOWN, 250f, 350f)
        touch(overlay, MotionEvent.ACTION_UP, 260f, 360f)
        assertEquals(Point(150, 250), corners[0])
    }

    @Test
    fun bannerShowsOverTheActivityAndLeavesOnItsButton() {
        var acted = false
        var dismissed = false
        // A null message hides the message view, a ButtonConfig without a second action hides the
        // cancel button, and NoDismiss leaves the action button as the only way to close the
        // banner.
        val config = DialogConfig("Title", null, ButtonConfig(TextAction("Go") { acted = true }, null), DismissPolicy.NoDismiss)
        val banner = DismissibleBannerView.create(activity, {}, config)
        banner.onDismissListener = { dismissed = true }
        // show attaches the banner to the activity's view hierarchy, so its parent is not null
        // after idling.
        banner.show(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(banner.parent)
        assertEquals(View.GONE, banner.requireViewById<View>(R.id.message).visibility)
        assertEquals(View.GONE, banner.requireViewById<View>(R.id.cancelButton).visibility)
        banner.requireViewById<View>(R.id.actionButton).performClick()
        // Two seconds of looper time let the posted removal run before the parent is checked.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertTrue(acted)
        assertTrue(dismissed)
        assertNull(banner.parent)
    }

    @Test
    fun bannerWithDelayedPolicyLeavesByItself() {
        // With DelayedDismiss(3000) the banner is still attached after 1 s and gone after 6 s in
        // total.
        val config = DialogConfig("T", "M", ButtonConfig(null, null), DismissPolicy.DelayedDismiss(3000))
        val banner = DismissibleBannerView.create(activity, {}, config)
        banner.show(activity)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertNotNull(banner.parent)
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertNull(banner.parent)
    }

    @Test
    fun expandableTextTogglesBetweenCollapsedAndFullText() {
        val layout = show(ExpandableTextLayout(activity))
        // "Short" fits in the collapsed lines, so the switch button stays hidden, yet
        // toggleExpansion still works.
        layout.setText("Short")
        val switch = layout.requireViewById<android.widget.Button>(R.id.switchButton)
        assertEquals(View.GONE, switch.visibility)
        layout.toggleExpansion()
        assertTrue(layout.tv.isExpanded())
        // Expanding removes the line limit (Int.MAX_VALUE); collapsing brings back 3 lines, and
        // the button text follows the state.
        assertEquals(Int.MAX_VALUE, layout.tv.maxLines)
        assertEquals("Show less", switch.text)
        layout.toggleExpansion()
        assertEquals(3, layout.tv.maxLines)
        assertEquals("See more", switch.text)
        // Text that is only blank counts as empty, so the whole layout is hidden.
        layout.setTextOrHide(" ")
        assertEquals(View.GONE, layout.visibility)
    }

    @Test
    fun avatarsShowTheInitialWithoutPhotoAndOneGroupPerCount() {
        val avatar = ImageWithPlaceholderView(activity, null)
        // Without a photo, the first letter of the name is shown as the initial.
        avatar.setNameAndPhoto("Ada", null)
        assertEquals("A", avatar.requireViewById<android.widget.TextView>(R.id.nameInitial).text)
        assertEquals(View.VISIBLE, avatar.requireViewById<View>(R.id.nameInitial).visibility)

        val icons = show(MultiPersonIconView(activity))
        // Four images use the three-image group and hide the single view; one image shows the
        // single view and hides the two-image group.
        icons.setImages(listOf("a", "b", "c", "d"))
        assertEquals(View.VISIBLE, icons.binding.imageThirdOfThree.visibility)
        assertEquals(View.GONE, icons.binding.imageSingle.visibility)
        icons.setImages(listOf("a"))
        assertEquals(View.VISIBLE, icons.binding.imageSingle.visibility)
        assertEquals(View.GONE, icons.binding.imageFirstOfTwo.visibility)
    }

    @Test
    fun validableEditTextTintsInvalidInput() {
        val validable = ValidableEditText(activity)
        // With autovalidate on, every setText runs the validator again.
        validable.autovalidate = true
        validable.validator = object : ValidableEditText.TextValidator {
            override fun isValid(input: CharSequence) = input.contains('@')
        }
        // Invalid text gets a background tint; valid text clears the tint back to null.
        validable.setText("nope")
        assertNotNull(validable.backgroundTintList)
        validable.setText("a@b")
        assertNull(validable.backgroundTintList)
    }

    @Test
    fun checkBoxAndRatingBarFollowTheirState() {
        val box = SwapCheckBox(activity, attrs())
        // The colour for the checked state is the coloring's accent colour.
        box.applyColoring(coloring)
        assertEquals(coloring.accentColor, box.buttonTintList!!.getColorForState(intArrayOf(android.R.attr.state_checked), 0))

        val bar = show(SwapRatingBar(activity))
        var rated: Float? = null
        bar.setOnRatingBarClickedListener(object : SwapRatingBar.OnRatingBarClickedListener {
            override fun onRatingBarClicked(rating: Float) { rated = rating }
        })
        // A down event alone reports nothing; the rating is reported only on the matching up
        // event.
        touch(bar, MotionEvent.ACTION_DOWN, 10f, 5f)
        assertNull(rated)
        touch(bar, MotionEvent.ACTION_UP, 10f, 5f)
        assertNotNull(rated)
    }

    @Test
    fun countdownHidesItselfOnceTheTimeHasPassedAndStopsWhileDetached() {
        val timer = show(TimerCountDown(activity))
        // The target is three seconds ahead, so after one second the timer is still visible.
        timer.setCountDown(ZonedDateTime.now().plusSeconds(3))
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, timer.visibility)
        val parent = timer.parent as FrameLayout
        // While the timer is detached it stops ticking, so even after ten seconds it has not
        // hidden itself.
        parent.removeView(timer)
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, timer.visibility)
        // Reattaching starts the ticking again; the target time has passed by then, so the timer
        // hides.
        parent.addView(timer)
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        assertEquals(View.GONE, timer.visibility)
    }

    @Test
    fun nonTouchableListIgnoresTouchesUntilEnabled() {
        val list = show(NonTouchableRecyclerView(activity))
        val now = SystemClock.uptimeMillis()
        // Touch is off by default, so the list does not handle the down event.
        assertFalse(list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0)))
        list.setTouchEnabled(true)
        // RecyclerView does not handle touches without a layout manager, so one is set before
        // touch is expected to be handled.
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        assertTrue(list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0)))
    }

    @Test
    fun hintColorLayoutColoursItsFloatingHint() {
        val layout = HintColorTextInputLayout(activity)
        layout.hintColor = 0xFF00FF00.toInt()
        // Reads TextInputLayout's private focusedTextColor by reflection to check that the
        // hintColor setter stored the colour there.
        val field = com.google.android.material.textfield.TextInputLayout::class.java.getDeclaredField("focusedTextColor")
        field.isAccessible = true
        assertEquals(0xFF00FF00.toInt(), (field[layout] as android.content.res.ColorStateList).defaultColor)
    }
}
