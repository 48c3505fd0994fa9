/*
 * Applies the activity's current coloring to the exhibitor card's renderer.
 */
package exhibitor

import com.dravono.apps.core.ui.base.BaseActivity
import of.ExhibitorDetailsBinding

/** Paints the exhibitor part of the place sheet in the screen's coloring. */
class ExhibitorDetailsViewBinder(private val activity: BaseActivity<*, *>) {
    fun bind(binding: ExhibitorDetailsBinding) {
        // The coloring is read at bind time, so later changes need another bind.
        binding.exhibitorCard.renderer.applyColoring(activity.currentColoring)
    }
}
