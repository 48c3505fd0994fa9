package app.aggregation

/** How many meetings and sessions a person has in an event. */
data class AggregationData(val meetingsCount: Int, val sessionsCount: Int)
