/*
 * Checks each requested permission against the request results, falling back to the current
 * permission state for any denied or missing.
 */
package permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import javax.inject.Inject

/** Whether a permission request ended with the permissions granted, now or before. */
class PermissionsAskingBlockedValidator @Inject constructor() {
    /**
     * An empty list yields true. Example: results {CAMERA=false} but CAMERA already granted gives
     * true.
     */
    fun validate(activity: Activity, permissions: List<String>, results: Map<String, Boolean>): Boolean =
        permissions.all { results[it] == true || ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
}
