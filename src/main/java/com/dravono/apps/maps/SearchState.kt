/*
 * Search status is Idle (the MapState default), Empty, or Results holding SearchLocation hits.
 */
package com.dravono.apps.maps

sealed class SearchState {
    object Idle : SearchState()

    object Empty : SearchState()

    data class Results(val results: List<SearchLocation>) : SearchState()
}
