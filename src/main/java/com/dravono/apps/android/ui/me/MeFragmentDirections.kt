package com.dravono.apps.android.ui.me

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravono.apps.android.leap.R

/** The navigation actions leaving the Me tab (main_navigation.xml). */
class MeFragmentDirections private constructor() {
    companion object {
        fun actionMeFragmentToAppSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_meFragment_to_appSettingsFragment)

        fun actionMeFragmentToContactDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_meFragment_to_contactDetailFragment)
    }
}
