/*
 * Navigation targets the contacts screen can emit; the single one opens the scanner with a scan
 * mode, QR availability and an optional event id and name.
 */
package com.dravono.apps.android.ui.contacts

import androidx.compose.runtime.internal.StabilityInferred
import com.dravono.apps.core.data.model.ScanMode

@StabilityInferred(parameters = 0)
sealed class ContactsDestination {
    data class OpenScanner(
        val scanMode: ScanMode,
        val qrScanningAvailable: Boolean,
        val eventId: String?,
        val eventName: String?
    ) : ContactsDestination()
}
