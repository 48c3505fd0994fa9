/*
 * A meeting place whose id is required and whose name may be null.
 */
package com.dravono.apps.android.coreapi.fragment

data class MeetingPlace(val id: String, val name: String?)
