/*
 * Collects the app's R resource ids into named objects by kind, so code refers to drawables,
 * styles, colors, strings, animations, fonts and styleables through these names. Most entries are
 * const vals, inlined where used. The styleable arrays are @JvmField IntArrays, which a const val
 * cannot hold, and ratingBarStyle is an AppCompat attribute id kept the same way.
 */
package resources

import com.dravono.apps.android.leap.R

object AppResources {
    const val tagBackground = R.drawable.tag_background
    const val tagBackgroundChecked = R.drawable.tag_background_checked
    const val cardBackground = R.drawable.card_background
    const val placeholder = R.drawable.image_placeholder
    const val bookmarkOn = R.drawable.bookmark_on
    const val bookmarkOff = R.drawable.bookmark_off
    /**
     * This is the same drawable as placeholder, AppDrawables.imagePlaceholder and
     * Drawables.PLACEHOLDER. All of them resolve to image_placeholder, so editing that one image
     * changes each of them.
     */
    const val profilePhoto = R.drawable.image_placeholder
    const val linkedName = R.style.LinkedName
}

object Styles {
    const val tagTextAppearance = R.style.TagTextAppearance
    const val tagCheckedTextAppearance = R.style.TagCheckedTextAppearance
}

object StyleRes {
    const val switchAppearance = R.style.SwitchTextAppearance
}

object RatingBarDefaults {
    /**
     * This is an attribute id, not a style id: it is looked up in the current theme, which
     * supplies the actual style.
     */
    @JvmField val ratingBarStyle: Int = androidx.appcompat.R.attr.ratingBarStyle
}

object AppColors {
    const val error = R.color.error
    const val neutral = R.color.neutral
    const val switchThumbOff = R.color.switch_thumb_off
    const val placeholder = R.color.placeholder
    const val timeConflictColor = R.color.time_conflict
    const val dateTextColor = R.color.date_text
    const val dateIconColor = R.color.date_icon
    const val btn_underlined_pressed = R.color.btn_underlined_pressed
    const val crop_overlay_fill = R.color.crop_overlay_fill
    /**
     * The Kotlin name drops the resource's people_ prefix.
     */
    const val text_normal = R.color.people_text_normal
    const val invalid_tint = R.color.invalid_tint
}

object AppStrings {
    const val common_see_more = R.string.common_see_more
    const val label_text_show_less = R.string.label_text_show_less
    const val profile_edit_about_me_limit = R.string.profile_edit_about_me_limit
    const val common_more = R.string.common_more
}

object AnimationResources {
    const val animation_in = R.anim.animation_in
    const val animation_out = R.anim.animation_out
}

object AppDrawables {
    const val imagePlaceholder = R.drawable.image_placeholder
    const val imageFallback = R.drawable.image_fallback
}

object FontResources {
    const val regular = R.font.regular
    /**
     * labelFont and solidLabelFont resolve to the same regular font as regular, so all three
     * render identically.
     */
    const val labelFont = R.font.regular
    const val solidLabelFont = R.font.regular
}

object AppStyleables {
    /**
     * Each styleable array pairs with the index constants after it. For example,
     * obtainStyledAttributes with PhoneNumberInputView returns a TypedArray that is read at
     * PhoneNumberInputView_hint, and the other groups work the same way.
     */
    @JvmField val PhoneNumberInputView: IntArray = R.styleable.PhoneNumberInputView
    const val PhoneNumberInputView_hint = R.styleable.PhoneNumberInputView_hint
    @JvmField val SwapEditText: IntArray = R.styleable.SwapEditText
    const val SwapEditText_prefix = R.styleable.SwapEditText_prefix
    const val SwapEditText_prefixColor = R.styleable.SwapEditText_prefixColor
    @JvmField val CropOverlay: IntArray = R.styleable.CropOverlay
    const val CropOverlay_cornerSize = R.styleable.CropOverlay_cornerSize
    const val CropOverlay_cornerColor = R.styleable.CropOverlay_cornerColor
    const val CropOverlay_lineColor = R.styleable.CropOverlay_lineColor
    const val CropOverlay_cornerDrawable = R.styleable.CropOverlay_cornerDrawable
    /**
     * CropOverlayStyle has no index constants alongside it in this object.
     */
    @JvmField val CropOverlayStyle: IntArray = R.styleable.CropOverlayStyle
    @JvmField val EmptyView: IntArray = R.styleable.EmptyView
    const val EmptyView_title = R.styleable.EmptyView_title
    const val EmptyView_message = R.styleable.EmptyView_message
    const val EmptyView_actionText = R.styleable.EmptyView_actionText
    const val EmptyView_image = R.styleable.EmptyView_image
    @JvmField val LottieEmptyView: IntArray = R.styleable.LottieEmptyView
    const val LottieEmptyView_title = R.styleable.LottieEmptyView_title
    const val LottieEmptyView_message = R.styleable.LottieEmptyView_message
    const val LottieEmptyView_loop = R.styleable.LottieEmptyView_loop
    const val LottieEmptyView_animFile = R.styleable.LottieEmptyView_animFile
    const val LottieEmptyView_actionText = R.styleable.LottieEmptyView_actionText
    @JvmField val ValidableEditText: IntArray = R.styleable.ValidableEditText
    const val ValidableEditText_autovalidate = R.styleable.ValidableEditText_autovalidate
    const val ValidableEditText_validateEmptyInput = R.styleable.ValidableEditText_validateEmptyInput
}
