package com.dravono.apps.android.coreapi.fragment

/** Counters kept for a person in an event. */
data class PersonAggregation(val meetingsCount: Int, val sessionsCount: Int)
