/*
 * Turns geofence events for the end of the trip into a local broadcast whose boolean extra tells
 * listeners whether the device is inside the end point's area. Events with an error are dropped.
 * An enter sends true, an exit sends false, and any other transition sends nothing.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.map.route.end_of_route

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

import dagger.android.DaggerIntentService

class EndOfTripGeofenceIntent : DaggerIntentService("EndOfTripGeofenceIntent") {
    override fun onHandleIntent(intent: Intent?) {
        // The event is read from the intent the geofencing client sends when a transition fires.
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        if (!geofencingEvent.hasError()) {
            handleGeofencingTransition(geofencingEvent)
        }
    }

    private fun handleGeofencingTransition(geofenceEvent: GeofencingEvent?) {
        val geofenceTransition = geofenceEvent?.geofenceTransition

        if (geofenceTransition != null) {
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                handleEndOfTripEnter()
            } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                handleEndOfTripExit()
            }
        }
    }

    private fun handleEndOfTripExit() {
        sendOnEndOfTripStateToReceivers(onEndOfTripLocation = false)
    }

    private fun handleEndOfTripEnter() {
        sendOnEndOfTripStateToReceivers(onEndOfTripLocation = true)
    }

    private fun sendOnEndOfTripStateToReceivers(onEndOfTripLocation: Boolean) {
        val broadcastIntent = Intent(ACTION_BROADCAST)
        broadcastIntent.putExtra(EXTRA_ON_FINISH_TRIP_POINT, onEndOfTripLocation)
        // LocalBroadcastManager delivers only inside this app's process. Listeners register for
        // ACTION_BROADCAST and read EXTRA_ON_FINISH_TRIP_POINT.
        LocalBroadcastManager.getInstance(application).sendBroadcast(broadcastIntent)
    }

    companion object {
        const val ACTION_BROADCAST = "EndOfTripGeofenceIntent.broadcast"

        const val EXTRA_ON_FINISH_TRIP_POINT = "EXTRA_ON_FINISH_TRIP_POINT"
    }
}
