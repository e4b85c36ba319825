/*
 * Relays the end-of-trip-point boolean extra from each received broadcast to the current-trip view
 * model.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripViewModel
import com.midetor.movi.ui.trips.ui.currenttrip.map.route.end_of_route.EndOfTripGeofenceIntent

class EndOfTripLocationReceiver: BroadcastReceiver {

    private val currentTripViewModel: CurrentTripViewModel

    constructor(currentTripViewModel: CurrentTripViewModel) : super() {
        this.currentTripViewModel = currentTripViewModel
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val onEndTripPoint = intent?.getBooleanExtra(EndOfTripGeofenceIntent.EXTRA_ON_FINISH_TRIP_POINT, false)
        // If the intent is present but has no extra, the value reads as false, so the view model
        // is told the device is not at the end point.
        currentTripViewModel.updateOnEndOfTripLocation(onEndTripPoint!!)
    }
}
