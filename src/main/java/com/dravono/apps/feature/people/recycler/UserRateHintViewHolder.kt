/*
 * Shows a hint that asks the user to rate a person or, once rated, offers to add a note. The
 * hint's state picks the title and action texts and decides whether the rating bar or the add-note
 * button is visible. User actions go out through Callbacks.
 */
package com.dravono.apps.feature.people.recycler

import android.view.View
import android.view.ViewGroup
import com.dravono.apps.core.ui.utils.ButtonUtils
import com.dravono.apps.core.ui.utils.getLayoutInflater
import com.dravono.apps.feature.people.PeopleStrings
import com.dravono.apps.feature.people.person.RateHintState
import com.dravono.apps.feature.people.person.UserRateHintSection
import theme.Coloring
import adapter.BaseViewHolder
import qe.UserRateHintBinding

class UserRateHintViewHolder(
        private val binding: UserRateHintBinding,
        private val callbacks: Callbacks
) : BaseViewHolder<UserRateHintSection>(binding.root) {

    /**
     * Every view is set on each bind, because recycled holders keep values from the item shown
     * before.
     */
    override fun bind(item: UserRateHintSection, coloring: Coloring) {
        super.bind(item, coloring)
        binding.titleText.setTextColor(coloring.primaryColor)
        binding.background.setBackgroundColor(coloring.primaryColor)
        ButtonUtils.tintRatingBar(binding.rating, coloring)

        binding.titleText.setText(textResFor(item.state))
        binding.actionText.setText(buttonResFor(item.state))

        // Only RATED shows the add-note button and only NOT_RATED shows the rating bar, so any
        // other state would hide both.
        binding.addNoteButton.visibility = if (item.state == RateHintState.RATED) View.VISIBLE
        else View.GONE
        binding.rating.visibility = if (item.state == RateHintState.NOT_RATED) View.VISIBLE
        else View.GONE
        binding.addNoteButton.setOnClickListener { callbacks.onAddNotePressed() }
        // The listener is replaced on each bind. Rating changes set from code (fromUser false) are
        // ignored, and so is any value below 1: a user rating of 0.5 is dropped, while 1.0 or 3.5
        // is forwarded.
        binding.rating.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser && rating >= 1) {
                callbacks.onRatingChanged(rating)
            }
        }
    }

    /**
     * Any state other than RATED falls back to the not-rated strings. The same rule applies to
     * buttonResFor below.
     */
    private fun textResFor(state: RateHintState): Int =
            if (state == RateHintState.RATED) PeopleStrings.rated_hint_title
            else PeopleStrings.not_rated_hint_title

    private fun buttonResFor(state: RateHintState): Int =
            if (state == RateHintState.RATED) PeopleStrings.rated_hint_action
            else PeopleStrings.not_rated_hint_action

    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView attaches the view itself.
         */
        fun create(parent: ViewGroup, callbacks: Callbacks): UserRateHintViewHolder {
            val binding = UserRateHintBinding.inflate(
                    parent.getLayoutInflater(),
                    parent,
                    false
            )
            return UserRateHintViewHolder(binding, callbacks)
        }
    }

    interface Callbacks {
        fun onAddNotePressed()
        /**
         * Receives only ratings of 1 or more that came from the user.
         */
        fun onRatingChanged(rating: Float)
    }

}
