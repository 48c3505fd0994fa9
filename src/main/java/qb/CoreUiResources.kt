package qb

import com.dravono.apps.android.leap.R

object AppColors {
    const val timeConflictColor = R.color.time_conflict
    const val dateTextColor = R.color.date_text
    const val dateIconColor = R.color.date_icon
    const val btn_underlined_pressed = R.color.btn_underlined_pressed
    const val crop_overlay_fill = R.color.crop_overlay_fill
    const val text_normal = R.color.people_text_normal
}

object AppStrings {
    const val common_see_more = R.string.common_see_more
    const val label_text_show_less = R.string.label_text_show_less
    const val profile_edit_about_me_limit = R.string.profile_edit_about_me_limit
}

object AppStyleables {
    @JvmField val CropOverlay: IntArray = R.styleable.CropOverlay
    const val CropOverlay_cornerSize = R.styleable.CropOverlay_cornerSize
    const val CropOverlay_cornerColor = R.styleable.CropOverlay_cornerColor
    const val CropOverlay_lineColor = R.styleable.CropOverlay_lineColor
    const val CropOverlay_cornerDrawable = R.styleable.CropOverlay_cornerDrawable
    @JvmField val CropOverlayStyle: IntArray = R.styleable.CropOverlayStyle
    @JvmField val EmptyView: IntArray = R.styleable.EmptyView
    const val EmptyView_title = R.styleable.EmptyView_title
    const val EmptyView_message = R.styleable.EmptyView_message
    const val EmptyView_actionText = R.styleable.EmptyView_actionText
    const val EmptyView_image = R.styleable.EmptyView_image
}
