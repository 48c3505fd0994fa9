/*
 * Counts of people, products and sessions, returned together.
 */
package com.dravono.apps.android.coreapi

class ExhibitorCountQuery {
    data class Data(val peopleCount: Int, val productCount: Int, val sessionCount: Int)
}
