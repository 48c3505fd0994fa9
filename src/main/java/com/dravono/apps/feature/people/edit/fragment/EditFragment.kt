/*
 * EditProfileActivity sets callbacks before a page attaches and moves pages when called.
 */
package com.dravono.apps.feature.people.edit.fragment

/** A page of the profile editor, which asks its host to move to the previous or next page. */
interface EditFragment {
    var callbacks: EditFragmentCallbacks?
}

interface EditFragmentCallbacks {
    fun onNextPage()
    fun onPrevPage()
}
