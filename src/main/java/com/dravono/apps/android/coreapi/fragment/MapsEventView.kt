/*
 * Identifies a maps view of an event by id and name.
 */
package com.dravono.apps.android.coreapi.fragment

data class MapsEventView(val id: String, val name: String)
