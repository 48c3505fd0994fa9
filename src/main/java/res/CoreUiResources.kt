package res

import com.dravono.apps.android.leap.R

object AppColors {
    const val invalid_tint = R.color.invalid_tint
}

object AppStrings {
    const val common_more = R.string.common_more
}

object AppResources {
    const val profilePhoto = R.drawable.image_placeholder
    const val linkedName = R.style.LinkedName
}

object AnimationResources {
    const val animation_in = R.anim.animation_in
    const val animation_out = R.anim.animation_out
}

object AppStyleables {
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
