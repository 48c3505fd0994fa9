/*
 * Picks the next step of location access on each start and emits it as an event;
 * onPermissionsResult feeds back into start, and the started flag drops results that arrive after
 * stop.
 */
package com.dravono.apps.privileges

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import events.EventLiveData

/**
 * Leads the user to location access while started: permissions first, then the location service; once both
 * are there the positioning is retried. A refused permission ends the flow.
 */
class LocationViewModel(application: Application) : AndroidViewModel(application) {
    private val events = EventLiveData<LocationFlowEvents>()
    val locationFlowEvents: LiveData<LocationFlowEvents> = events
    private var started = false

    fun start() {
        started = true
        val context = getApplication<Application>()
        // Checked in order: the fine-location permission first, then the location service. A user
        // with neither is asked for permission before the settings dialog is shown.
        events.value = when {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ->
                LocationFlowEvents.RequestPermissions
            // A missing LocationManager yields null, which is not true, so it counts as location
            // off.
            context.getSystemService(LocationManager::class.java)?.let(LocationManagerCompat::isLocationEnabled) != true ->
                LocationFlowEvents.ShowDialog
            else -> LocationFlowEvents.Retry
        }
    }

    fun stop() {
        started = false
    }

    fun onPermissionsResult(granted: Boolean) {
        if (!started) return
        if (granted) start() else events.value = LocationFlowEvents.Dismissed
    }
}
