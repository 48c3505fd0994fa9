/*
 * Shows one, two or three person images depending on how many URLs it gets, by switching between
 * three groups in the inflated layout and loading each URL with the same placeholder and fallback
 * drawables. setImages is the entry point: it picks a display mode, and the mode decides which
 * group is visible.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dravono.apps.core.ui.utils.getLayoutInflater
import com.dravono.apps.core.ui.utils.loadImage
import databinding.MultiPersonIconBinding
import resources.AppDrawables

@Suppress("MagicNumber")
class MultiPersonIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * None hides every group. ThreeOrMore covers any list of three or more, because the layout has
     * only three slots.
     */
    private enum class DisplayMode {
        None,
        One,
        Two,
        ThreeOrMore
    }

    val binding = MultiPersonIconBinding.inflate(getLayoutInflater(), this)

    /**
     * Each mode shows at most one group, so going from two images to one hides the pair group.
     */
    private fun setVisibilityBaseOnMode(mode: DisplayMode) {
        with(binding) {
            imageSingle.isVisible = mode == DisplayMode.One
            groupOfTwo.isVisible = mode == DisplayMode.Two
            groupOfThree.isVisible = mode == DisplayMode.ThreeOrMore
        }
    }

    /**
     * Example: five URLs select ThreeOrMore and only the first three are loaded. An empty list
     * only hides the groups and leaves the images that were loaded before.
     */
    fun setImages(images: List<String>) {
        when (images.size) {
            0 -> setVisibilityBaseOnMode(DisplayMode.None)
            1 -> {
                binding.imageSingle.loadImage(images[0], AppDrawables.imagePlaceholder, AppDrawables.imageFallback)
                setVisibilityBaseOnMode(DisplayMode.One)
            }
            2 -> {
                setVisibilityBaseOnMode(DisplayMode.Two)
                binding.imageFirstOfTwo.loadImage(images[0], AppDrawables.imagePlaceholder, AppDrawables.imageFallback)
                binding.imageSecondOfTwo.loadImage(images[1], AppDrawables.imagePlaceholder, AppDrawables.imageFallback)
            }
            else -> {
                setVisibilityBaseOnMode(DisplayMode.ThreeOrMore)
                binding.imageFirstOfThree.loadImage(images[0], AppDrawables.imagePlaceholder, AppDrawables.imageFallback)
                binding.imageSecondOfThree.loadImage(images[1], AppDrawables.imagePlaceholder, AppDrawables.imageFallback)
                binding.imageThirdOfThree.loadImage(images[2], AppDrawables.imagePlaceholder, AppDrawables.imageFallback)
            }
        }
    }
}
