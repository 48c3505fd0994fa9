/*
 * Copies a person's meeting and session counts from the API fragment into AggregationData.
 */
package app.aggregation

import com.dravono.apps.android.coreapi.fragment.PersonAggregation
import javax.inject.Inject

class AggregationConverter @Inject constructor() {
    fun convert(aggregation: PersonAggregation) = AggregationData(aggregation.meetingsCount, aggregation.sessionsCount)
}
