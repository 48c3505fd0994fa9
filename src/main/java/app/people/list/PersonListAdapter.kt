/*
 * Shows PersonItem entries, drawing person rows with a caller-supplied view holder type and
 * placeholder rows with LoadingViewHolder. A click on a row becomes the full list of shown
 * profiles plus the clicked profile's index, which is then passed to the caller's callback.
 */
package app.people.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.people.viewholder.PersonViewHolder
import app.ui.adapter.AdapterListUtils
import app.ui.adapter.LoadingViewHolder
import app.ui.databinding.LoadingBinding
import com.dravono.apps.core.ui.model.SimplePersonProfile
import com.dravono.apps.core.ui.utils.getLayoutInflater

/**
 * personProfileRowViewHolderClazz is used to cast the holder back to VH when binding, because
 * onCreateViewHolder returns a plain RecyclerView.ViewHolder.
 */
class PersonListAdapter<T : SimplePersonProfile, VH : PersonViewHolder<T>>(
    private val onPersonClicked: (List<T>, Int) -> Unit,
    private val personProfileRowViewHolderClazz: Class<VH>,
    private val viewHolderCreator: (ViewGroup, (T) -> Unit) -> VH
) : AdapterListUtils<PersonItem<out T>, RecyclerView.ViewHolder>() {

    private companion object {
        const val LOADING_VIEW_TYPE = 0
        const val PERSON_VIEW_TYPE = 1
    }

    private fun onSinglePersonClicked(person: T) {
        // Loading placeholders are dropped first, so the index counts only person rows. For
        // example, with [Person A, Loading, Person B], clicking B gives index 1.
        val profiles = currentList
            .mapNotNull { (it as? PersonItem.Person<T>)?.simpleProfile }
        val index = profiles.indexOf(person)
        onPersonClicked(profiles, index)
    }

    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is PersonItem.Person<*> -> PERSON_VIEW_TYPE
            is PersonItem.LoadingItem -> LOADING_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = currentList[position]) {
            is PersonItem.Person<*> -> {

                // Person entries always get PERSON_VIEW_TYPE from getItemViewType, so their holder
                // comes from viewHolderCreator and this cast matches.
                val personHolder = requireNotNull(personProfileRowViewHolderClazz.cast(holder))
                personHolder.bind(item.simpleProfile as T, coloring)

                // The last row has no separator below it
                val showDivider = itemCount > position + 1
                personHolder.binding.separatorIncluded.root.visibility =
                    if (showDivider) View.VISIBLE else View.GONE
            }
            is PersonItem.LoadingItem -> (holder as LoadingViewHolder).bind(coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder = when (type) {
        PERSON_VIEW_TYPE -> viewHolderCreator(parent, ::onSinglePersonClicked)
        LOADING_VIEW_TYPE -> {
            val binding = LoadingBinding.inflate(parent.getLayoutInflater(), parent, false)
            LoadingViewHolder(binding.root, binding.shimmer, binding.placeholderRow.separator)
        }
        else -> throw IllegalArgumentException("Not supported view type: $type")
    }

}
