/*
 * Renders one Exhibitor as a logo or, when it has no image, as a letter placeholder; instances are
 * built only through the factory.
 */
package exhibitor

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import com.dravono.apps.core.ui.utils.ImageLoader
import com.dravono.apps.core.ui.utils.ViewUtils
import com.dravono.apps.core.ui.utils.layoutInflater
import theme.Coloring
import adapter.BaseViewHolder
import databinding.ExhibitorItemBinding
import resources.AppColors
import resources.AppResources

class ExhibitorViewHolder private constructor(private val binding: ExhibitorItemBinding) : BaseViewHolder<Exhibitor>(binding.root) {

    override fun bind(item: Exhibitor, coloring: Coloring) {
        super.bind(item, coloring)
        ImageLoader.load(binding.image, item.image, AppResources.placeholder)
        // Invisible keeps the logo's layout space while the letter shows; the gone setting below
        // removes the placeholder from layout when a logo exists.
        binding.image.isInvisible = item.image == null
        // Shows the uppercased first character, e.g. "delta" gives "D"; an empty name sets null
        // text.
        binding.iconPlaceholder.text = item.name.firstOrNull()?.uppercaseChar()?.toString()
        binding.iconPlaceholder.setTextColor(coloring.textColor)
        binding.iconPlaceholder.isGone = item.image != null
        // The background drawable is set again on every bind from the placeholder resource.
        binding.background.background = ContextCompat.getDrawable(ViewUtils.getContext(this), AppColors.placeholder)
    }

    companion object Factory {
        fun create(parent: ViewGroup): ExhibitorViewHolder {
            val binding = ExhibitorItemBinding.inflate(parent.layoutInflater, parent, false)
            return ExhibitorViewHolder(binding)
        }
    }
}
