/*
 * Writes exhibitor fields into an ExhibitorViewHolder's views and tints them from a Coloring. bind
 * shows the logo for a non-blank URL and otherwise a text placeholder with the name's initial,
 * hiding category and booth when they are absent. applyColoring touches only text color and
 * placeholder tint, so bind and applyColoring can be called in either order.
 */
package renderer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravono.apps.core.ui.utils.ViewUtils
import com.dravono.apps.core.ui.utils.loadImage
import theme.Coloring

/** The views an exhibitor summary is written into. */
class ExhibitorViewHolder(
    val iconPlaceholderText: TextView,
    val typeText: TextView,
    val boothText: TextView,
    val logoImage: ImageView,
    val nameText: TextView
)

/** Writes an exhibitor's name, group, booth and logo (or its initial without a logo). */
class ExhibitorRenderer(private val holder: ExhibitorViewHolder) {

    fun bind(exhibitorName: String, exhibitorCategory: String?, exhibitorBooth: String?, exhibitorLogoUrl: String?) {
        holder.nameText.text = exhibitorName
        ViewUtils.setTextOrGone(holder.typeText, exhibitorCategory)
        ViewUtils.setTextOrGone(holder.boothText, exhibitorBooth)
        // isNullOrBlank treats a whitespace-only URL as no logo.
        val hasLogo = !exhibitorLogoUrl.isNullOrBlank()
        holder.logoImage.visibility = if (hasLogo) View.VISIBLE else View.GONE
        holder.logoImage.loadImage(exhibitorLogoUrl)
        holder.iconPlaceholderText.visibility = if (hasLogo) View.GONE else View.VISIBLE
        // An empty name gives null text, while "expo" gives "E".
        holder.iconPlaceholderText.text = exhibitorName.firstOrNull()?.uppercase()
    }

    fun applyColoring(coloring: Coloring) {
        holder.nameText.setTextColor(coloring.textColor)
        holder.iconPlaceholderText.backgroundTintList = ViewUtils.toColorStateList(coloring.primaryColor)
    }
}
