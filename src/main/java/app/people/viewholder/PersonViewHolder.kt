/*
 * Base ViewHolder over a PersonRowBinding's root; subclasses choose the profile type T and fill
 * the row in bind, where the Coloring may be null.
 */
package app.people.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.PersonRowBinding
import com.dravono.apps.core.ui.model.SimplePersonProfile
import theme.Coloring

/** A person's row of a people list; a click on it reports its person. */
abstract class PersonViewHolder<T : SimplePersonProfile>(val binding: PersonRowBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: T, coloring: Coloring?)
}
