/*
 * Wraps an exhibitor section as a person card with view type 6.
 */
package com.dravono.apps.feature.people.person

import exhibitorsection.ExhibitorSection

data class ExhibitorCard(val wrapped: ExhibitorSection) : PersonCard() {
    override val viewType: Int = 6
}
