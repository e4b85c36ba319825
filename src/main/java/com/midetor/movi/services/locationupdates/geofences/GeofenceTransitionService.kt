/*
 * Handles geofence events in a background intent service and records, for each triggering
 * geofence, when the device entered or left that point of interest. Enter and exit transitions go
 * to the repository together with the current connectivity state. Each geofence's request id is
 * parsed as the point of interest's integer id. Events with errors and any other transition types
 * are dropped without recording anything.
 */
package com.midetor.movi.services.locationupdates.geofences

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.midetor.movi.repositories.PointsOfInterestRepository
import dagger.android.DaggerIntentService
import javax.inject.Inject

class GeofenceTransitionService : DaggerIntentService("GeofenceTransitionService") {

    @Inject
    lateinit var pointsOfInterestRepository: PointsOfInterestRepository

    override fun onHandleIntent(intent: Intent?) {

        val geofencingEvent = GeofencingEvent.fromIntent(intent)

        // An event that reports an error is discarded and nothing is stored.
        if (geofencingEvent.hasError()) {
            return
        }

        handleGeofenceTransition(geofencingEvent, this)

    }

    private fun handleGeofenceTransition(
        geofencingEvent: GeofencingEvent?,
        context: Context
    ) {
        val transition = geofencingEvent?.geofenceTransition

        // Dwell and other transitions fall through here and are ignored.
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            val triggeringGeofences = geofencingEvent!!.triggeringGeofences
            val connected = isConnected(context)

            // Any transition that reaches this point and is not an enter must be an exit, because
            // the outer check admits only those two.
            if (transition != Geofence.GEOFENCE_TRANSITION_ENTER) handleGeofencesLeavings(
                triggeringGeofences,
                connected
            )
            else handleGeofencesEntry(triggeringGeofences, connected)
        }
    }

    private fun isConnected(context: Context?): Boolean {
        val cm =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = cm.activeNetworkInfo

        // No active network counts as disconnected.
        return activeNetwork?.isConnectedOrConnecting ?: false
    }

    private fun handleGeofencesEntry(
        geofencingsTriggered: List<Geofence>?,
        connected: Boolean
    ) {
        if (geofencingsTriggered != null) {
            for (geofence in geofencingsTriggered) {
                // The request id must be a decimal integer, or toInt throws and entries for the
                // remaining geofences in the list are not recorded.
                pointsOfInterestRepository.setPointOfInterestEnterTime(
                    connected,
                    geofence.requestId.toInt()
                )
            }
        }
    }

    private fun handleGeofencesLeavings(
        geofencingsTriggered: List<Geofence>?,
        connected: Boolean
    ) {
        if (geofencingsTriggered != null) {
            for (geofence in geofencingsTriggered) {
                // Leaving times are recorded the same way as entries, with the id parsed from the
                // request id.
                pointsOfInterestRepository.setPointOfInterestLeavingTime(
                    connected,
                    geofence.requestId.toInt()
                )
            }
        }
    }
}
