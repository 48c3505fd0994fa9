/*
 * Builds the exhibitor card from exhibitor summaries, with a resource title.
 */
package com.dravono.apps.feature.people.person.generators

import android.content.res.Resources
import com.dravono.apps.android.leap.R
import com.dravono.apps.feature.people.person.ExhibitorCard
import summary.ExhibitorSummary
import exhibitor.ExhibitorSummaryMapper
import exhibitorsection.ExhibitorSection

/** The card of the exhibitors a person represents; none without any. */
class ExhibitorCardGenerator(private val exhibitorMapper: ExhibitorSummaryMapper, private val resources: Resources) {
    /**
     * visibleCount equals the list size, so three summaries show three exhibitors.
     */
    fun generate(exhibitors: List<ExhibitorSummary>): ExhibitorCard? {
        // An empty list gives no card rather than a titled section with nothing in it.
        if (exhibitors.isEmpty()) return null
        return ExhibitorCard(
            ExhibitorSection(
                title = resources.getString(R.string.profile_exhibitor_section_title),
                exhibitors = exhibitors.map(exhibitorMapper::toExhibitor),
                visibleCount = exhibitors.size,
            )
        )
    }
}
