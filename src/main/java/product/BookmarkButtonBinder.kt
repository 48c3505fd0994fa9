/*
 * Renders a BookmarkStateModel on either a floating action button or a SparkButton. A
 * BookmarkState shows the button and styles it, while BookmarkStateDefaults hides it with GONE.
 * Both paths set VISIBLE explicitly, so a view hidden by an earlier defaults bind reappears. The
 * FAB swaps its icon and tint on isBookmarked. The SparkButton is coloured in the accent colour
 * and then checked to match the state.
 */
package product

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dravono.apps.core.data.model.BookmarkStateModel
import com.dravono.apps.core.data.model.isBookmarked
import com.dravono.apps.core.ui.utils.SparkButton
import com.dravono.apps.core.ui.utils.ViewUtils
import com.dravono.apps.core.ui.utils.resolveColor
import theme.Coloring
import resources.AppColors
import resources.AppResources

object BookmarkButtonBinder {

    @DrawableRes
    private fun bookmarkIcon(isBookmarked: Boolean) = if (isBookmarked) AppResources.bookmarkOn else AppResources.bookmarkOff

    /**
     * The tint is the accent when bookmarked; otherwise it is the neutral colour resolved from the
     * view's theme.
     */
    @ColorInt
    private fun bookmarkTint(
        isBookmarked: Boolean,
        context: Context,
        coloring: Coloring
    ) = if (isBookmarked) {
        coloring.accentColor
    } else {
        resolveColor(context, AppColors.neutral)
    }

    private fun applySparkColors(view: SparkButton, coloring: Coloring) {
        view.visibility = View.VISIBLE
        // The accent is passed for both colour arguments, so the spark effect shows a single
        // colour.
        view.setColors(
            coloring.accentColor,
            coloring.accentColor
        )
        view.setActiveImageTint(coloring.accentColor)
    }

    private fun applyFabIconState(isBookmarked: Boolean, view: FloatingActionButton, coloring: Coloring) {
        view.visibility = View.VISIBLE
        view.setImageResource(bookmarkIcon(isBookmarked))
        // imageTintList needs a ColorStateList, so the resolved colour int is wrapped by
        // ViewUtils.toColorStateList.
        view.imageTintList = view.context
            .let { context -> bookmarkTint(isBookmarked, context, coloring) }
            .let(ViewUtils::toColorStateList)
    }

    fun bindFab(bookmarkState: BookmarkStateModel, bookmarkButton: FloatingActionButton, coloring: Coloring) {
        when (bookmarkState) {
            is BookmarkStateModel.BookmarkState -> applyFabIconState(bookmarkState.isBookmarked, bookmarkButton, coloring)
            is BookmarkStateModel.BookmarkStateDefaults -> bookmarkButton.visibility = View.GONE
        }
    }

    fun bindSparkButton(bookmarkState: BookmarkStateModel, sparkButton: SparkButton, coloring: Coloring) {
        when (bookmarkState) {
            is BookmarkStateModel.BookmarkState -> {
                applySparkColors(sparkButton, coloring)
                sparkButton.isChecked = bookmarkState.isBookmarked
            }
            is BookmarkStateModel.BookmarkStateDefaults -> sparkButton.visibility = View.GONE
        }
    }
}
