/*
 * Builds NavDirections for the actions leaving the contacts screen. The offline scans and sort
 * mode actions carry no arguments, while the tag action carries the tag as a string argument.
 */
package com.dravono.apps.android.ui.contacts

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravono.apps.android.leap.R

@StabilityInferred(parameters = 0)
class ContactsNavigationDirections {

    private data class ActionTagContacts(private val tag: String) : NavDirections {
        override val actionId: Int = R.id.actionTagContacts
        override val arguments: Bundle
            get() {
                val arguments = Bundle()
                // A new Bundle is built on each read of arguments; the receiving destination must
                // read the value under the key "tag".
                arguments.putString("tag", tag)
                return arguments
            }
    }

    companion object {
        fun openOfflineScans(): NavDirections = ActionOnlyNavDirections(R.id.actionOpenOfflineScans)
        fun openSortMode(): NavDirections = ActionOnlyNavDirections(R.id.actionSortMode)
        fun tagContacts(tag: String): NavDirections = ActionTagContacts(tag)
    }
}
