/*
 * Carries a wrapped person model as an internal person card of view type 9.
 */
package com.dravono.apps.feature.people.person

import app.people.model.PersonModel
import wrapper.ItemWrapper

internal data class CommonConnectionsSection(
    val wrapped: ItemWrapper<PersonModel>
) : PersonCard() {
    override val viewType = 9
}
