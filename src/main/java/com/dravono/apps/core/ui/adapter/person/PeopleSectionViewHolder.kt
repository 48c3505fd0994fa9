/*
 * Base holder for a people card, where subclasses supply only nameOf. bind resets the card with
 * the item's title resource and adds one row per loaded person. A click passes that person, the
 * whole loaded list and the person's index in it.
 */
package com.dravono.apps.core.ui.adapter.person

import androidx.recyclerview.widget.RecyclerView
import cards.PeopleCard
import com.dravono.apps.core.ui.adapter.SectionCard
import theme.Coloring
import wrapper.ItemWrapper

/** A card of people: one row per person, and "see more" when the card holds fewer than exist. */
abstract class PeopleSectionViewHolder<T>(
    private val card: SectionCard,
    private val callbacks: Callbacks<T>,
) : RecyclerView.ViewHolder(card) {

    interface Callbacks<T> {
        fun onSeeMorePeopleClicked(card: PeopleCard<T>)
        fun onPersonClicked(person: T, people: List<T>, index: Int)
    }

    abstract fun nameOf(person: T): String

    fun bind(item: ItemWrapper<T>, coloring: Coloring) {
        // Loading placeholders are dropped, so indexes count only people; e.g. a total of 12 with
        // 5 loaded shows "see more".
        val people = item.items.filterIsInstance<PersonListItem.Content<T>>().map { it.data }
        card.reset(card.context.getString(item.titleRes), item.total > people.size, coloring) {
            callbacks.onSeeMorePeopleClicked(PeopleCard(item))
        }
        people.forEachIndexed { index, person ->
            card.row(nameOf(person)) { callbacks.onPersonClicked(person, people, index) }
        }
    }
}
