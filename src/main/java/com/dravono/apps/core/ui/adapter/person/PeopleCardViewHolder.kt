/*
 * Shows a people card of PersonModel entries that builds its own SectionCard and labels each row
 * with the profile's first and last names joined by a space.
 */
package com.dravono.apps.core.ui.adapter.person

import android.view.ViewGroup
import app.people.model.PersonModel
import com.dravono.apps.core.ui.adapter.SectionCard

/** The person page's card of people, such as common connections. */
class PeopleCardViewHolder(parent: ViewGroup, callbacks: Callbacks<PersonModel>) :
    PeopleSectionViewHolder<PersonModel>(SectionCard(parent.context), callbacks) {

    override fun nameOf(person: PersonModel) = "${person.profile.firstName} ${person.profile.lastName}"
}
