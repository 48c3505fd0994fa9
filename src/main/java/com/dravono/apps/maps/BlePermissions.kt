/*
 * Builds the runtime permission lists for scanning: location permissions on every API level, plus
 * the Bluetooth scan permission only from Android S onward, joined by requiredPermissions.
 */
package com.dravono.apps.maps

import android.Manifest
import android.os.Build

class BlePermissions {

    fun bluetoothScanPermissions(): List<String> {
        // Below S this list is empty, so requiredPermissions returns just the two location
        // permissions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_SCAN)
        } else {
            listOf()
        }
    }

    /**
     * Combines location and Bluetooth runtime permissions.
     */
    fun requiredPermissions(): List<String> {
        return locationPermissions() + bluetoothScanPermissions()
    }

    fun locationPermissions(): List<String> {
        return listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    }
}
