/*
 * A community in the community list, by id and name.
 */
package com.dravono.apps.android.coreapi

class CommunityListQuery {
    data class Community(val id: String, val name: String)
}
