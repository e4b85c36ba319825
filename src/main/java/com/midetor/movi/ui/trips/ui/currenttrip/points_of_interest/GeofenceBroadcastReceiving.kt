/*
 * Records enter and leaving times for points of interest when their geofences fire. It makes one
 * repository call per triggering geofence and passes along whether a network is available right
 * now. Request ids are read back as point ids, matching the routePointOfInterestId.toString() ids
 * set in createGeofenceList.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.midetor.movi.repositories.PointsOfInterestRepository

import dagger.android.DaggerBroadcastReceiver

import javax.inject.Inject

class GeofenceBroadcastReceiving : DaggerBroadcastReceiver() {

    @Inject
    lateinit var pointsOfInterestRepository: PointsOfInterestRepository

    override fun onReceive(context: Context?, intent: Intent?) {
        // DaggerBroadcastReceiver injects the repository in super.onReceive, so this call must
        // come before any use of it.
        super.onReceive(context, intent)
        val geofenceEvent = GeofencingEvent.fromIntent(intent)
        if(geofenceEvent.hasError()){
            return
        } else {
            handleGeofenceTransition(geofenceEvent, context)
        }

    }

    private fun handleGeofenceTransition(
        geofencingEvent: GeofencingEvent?,
        context: Context?
    ) {
        val geofenceTransition = geofencingEvent?.geofenceTransition

        // Other transition types, such as dwell, are ignored.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER ||
            geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT
        ) {
            val triggeringGeofences = geofencingEvent?.triggeringGeofences
            val connected = isConnected(context)

            // Only enter and exit reach this point, so every non-enter transition is an exit.
            if (geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER) {
                handleGeofencesLeavings(triggeringGeofences, connected)
            } else {
                handleGeofencesEntry(triggeringGeofences, connected)
            }
        }
    }

    private fun isConnected(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // A network counts as available while connecting as well as when connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    private fun handleGeofencesEntry(
        geofencingsTriggered: List<Geofence>?,
        connected: Boolean
    ) {
        if (geofencingsTriggered != null) {
            for (geofence in geofencingsTriggered) {
                // The string id is parsed back to the point id; for example, "42" becomes 42.
                val pointId = geofence.requestId.toInt()
                pointsOfInterestRepository.setPointOfInterestEnterTime(connected, pointId)
            }
        }
    }

    private fun handleGeofencesLeavings(
        geofencingsTriggered: List<Geofence>?,
        connected: Boolean
    ) {
        if (geofencingsTriggered != null) {
            for (geofence in geofencingsTriggered) {
                val pointId = geofence.requestId.toInt()
                pointsOfInterestRepository.setPointOfInterestLeavingTime(connected, pointId)
            }
        }
    }
}
