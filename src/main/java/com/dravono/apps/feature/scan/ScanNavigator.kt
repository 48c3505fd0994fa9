/*
 * Lets the scan screens open a found profile through an Intent built elsewhere.
 */
package com.dravono.apps.feature.scan

import android.content.Context
import android.content.Intent
import profile.BasicInfo

/** Builds the Intent of the profile a scan found. */
interface ScanNavigator {
    fun personDetails(context: Context, profile: BasicInfo): Intent
}
