/*
 * Shows a one-button alert; the OK button has no listener, so tapping it only dismisses the
 * dialog.
 */
package com.dravono.apps.maps.positioning

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.dravono.apps.maps.R

/** Tells the user that the indoor position cannot be shown without location access. */
class PositionDialog {
    fun show(activity: Activity) {
        // Nothing is kept between calls, so each call shows another dialog.
        AlertDialog.Builder(activity)
            .setMessage(R.string.position_unavailable_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
