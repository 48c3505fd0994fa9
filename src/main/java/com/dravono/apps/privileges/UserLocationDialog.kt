/*
 * A dialog fragment that asks for the device's location to be switched on: the positive button
 * opens the system location-source settings, and the negative one only dismisses.
 */
package com.dravono.apps.privileges

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dravono.apps.maps.R

/** Asks the user to turn the device's location on, and opens its settings. */
class UserLocationDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.location_off_message)
            .setPositiveButton(R.string.location_settings) { _, _ -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    companion object {
        // Takes no arguments, so the dialog has nothing to restore after recreation.
        fun newInstance() = UserLocationDialog()
    }
}
