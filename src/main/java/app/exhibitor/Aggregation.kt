package app.exhibitor

import app.aggregation.AggregationConverter
import javax.inject.Inject

/** Built by AggregationFactory; holds the converter of a person's event counters. */
class Aggregation @Inject constructor(val aggregationConverter: AggregationConverter)
