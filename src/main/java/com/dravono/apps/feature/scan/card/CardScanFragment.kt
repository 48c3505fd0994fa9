/*
 * Holds three lateinit collaborators that are assigned from outside. Reading one before it is
 * assigned throws UninitializedPropertyAccessException, so injection must come first.
 */
package com.dravono.apps.feature.scan.card

import androidx.fragment.app.Fragment
import com.dravono.apps.core.data.PreferencesManager
import dates.DateFormatter
import permissions.PermissionsAskingBlockedValidator

/** The business-card scan screen; its collaborators are injected. */
class CardScanFragment : Fragment() {
    lateinit var permissionBlockedValidator: PermissionsAskingBlockedValidator
    lateinit var preferenceManager: PreferencesManager
    lateinit var simpleDateFormatter: DateFormatter
}
