/*
 * Wraps an ExpandableTextView and a switch button in a vertical layout, with the button label
 * showing whether the text can expand or collapse. The button is visible only while the text view
 * reports it is expandable. Its label follows the view's expand and collapse callbacks, which this
 * layout receives as a registered listener. Clicking the button toggles the text view.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.dravono.apps.core.ui.utils.ButtonUtils
import com.dravono.apps.core.ui.utils.getLayoutInflater
import mc.ExpandableTextLayoutBinding
import resources.AppStrings

class ExpandableTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(
    context, attrs, defStyle,
    defStyleRes
),
    ExpandableTextView.OnExpandListener {
    private val seeMoreText = context.getString(AppStrings.common_see_more)
    private val showLessText = context.getString(AppStrings.label_text_show_less)
    /**
     * Orientation is set before inflating, so the bound children are added to this layout stacked
     * vertically.
     */
    private val binding = run {
        orientation = VERTICAL
        ExpandableTextLayoutBinding.inflate(getLayoutInflater(), this)
    }
    val tv = binding.textView
    private val switchButton = binding.switchButton

    private fun updateSwitchButton() {
        // When the text cannot expand, the button is hidden and its label is left as it was.
        if (tv.isExpandable()) {
            switchButton.text = getLabelFromExpandedState(tv.isExpanded())
            switchButton.visibility = VISIBLE
        } else {
            switchButton.visibility = GONE
        }
    }

    private fun getLabelFromExpandedState(isExpanded: Boolean): String {
        return if (isExpanded) showLessText else seeMoreText
    }

    fun setTextColors(
        @ColorInt textColor: Int,
        @ColorInt seeMoreColor: Int
    ) {
        tv.setTextColor(textColor)
        // The link colour also colours links made clickable by the movement method set in init.
        tv.setLinkTextColor(seeMoreColor)
    }

    fun getText(): CharSequence{
       return  tv.text
    }
    fun toggleExpansion() {
        // The label is refreshed from the state before toggling; the label for the new state comes
        // from onExpand or onCollapse when the view reports the change.
        updateSwitchButton()
        tv.toggle()
    }

    override fun onCollapse(view: ExpandableTextView) {
        switchButton.text = seeMoreText
    }

    override fun onExpand(view: ExpandableTextView) {
        switchButton.text = showLessText
    }

    fun setSeeMorePressedColor(@ColorInt color: Int) {
        ButtonUtils.setPressedColor(switchButton, color)
    }

    fun setText(text: CharSequence) {
        tv.setText(text)
        // Expandability can change with new text, so the button is rechecked after each set.
        updateSwitchButton()
    }

    fun setTextAppearance(@StyleRes resId: Int) {
        tv.setTextAppearance(resId)
    }

    fun setTextOrHide(text: CharSequence?) {
        this.setText(text ?: "")
        // Null becomes empty text, and null or blank text hides the whole layout; for example "  "
        // leaves it GONE.
        visibility = if (text == null || text.isBlank()) GONE else VISIBLE
    }

    init {
        updateSwitchButton()
        binding.textView.addOnExpandListener(this)
        // Runs the check again on a later pass of the UI thread's message queue, after the
        // constructor has finished.
        binding.textView.post {
            updateSwitchButton()
        }
        switchButton.setOnClickListener {
           toggleExpansion()
        }
        // Makes link spans in the text respond to taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
    }
}
