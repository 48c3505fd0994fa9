package resources

import com.dravono.apps.android.leap.R

object AppResources {
    const val tagBackground = R.drawable.tag_background
    const val tagBackgroundChecked = R.drawable.tag_background_checked
    const val cardBackground = R.drawable.card_background
    const val placeholder = R.drawable.image_placeholder
    const val bookmarkOn = R.drawable.bookmark_on
    const val bookmarkOff = R.drawable.bookmark_off
}

object Styles {
    const val tagTextAppearance = R.style.TagTextAppearance
    const val tagCheckedTextAppearance = R.style.TagCheckedTextAppearance
}

object StyleRes {
    const val switchAppearance = R.style.SwitchTextAppearance
}

object RatingBarDefaults {
    @JvmField val ratingBarStyle: Int = androidx.appcompat.R.attr.ratingBarStyle
}

object AppColors {
    const val error = R.color.error
    const val neutral = R.color.neutral
    const val switchThumbOff = R.color.switch_thumb_off
    const val placeholder = R.color.placeholder
}

object AppDrawables {
    const val imagePlaceholder = R.drawable.image_placeholder
    const val imageFallback = R.drawable.image_fallback
}

object FontResources {
    const val regular = R.font.regular
    const val labelFont = R.font.regular
    const val solidLabelFont = R.font.regular
}

object AppStyleables {
    @JvmField val PhoneNumberInputView: IntArray = R.styleable.PhoneNumberInputView
    const val PhoneNumberInputView_hint = R.styleable.PhoneNumberInputView_hint
    @JvmField val SwapEditText: IntArray = R.styleable.SwapEditText
    const val SwapEditText_prefix = R.styleable.SwapEditText_prefix
    const val SwapEditText_prefixColor = R.styleable.SwapEditText_prefixColor
}
