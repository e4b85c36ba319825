/*
 * Registers Play Services geofences for a trip's points of interest, with transitions delivered to
 * GeofenceTransitionService. As a network listener it also starts a sync of offline-checked points
 * when connectivity returns. setManagerContext must be called before
 * createGeofencesForPointsOfInterests, since it sets the context and geofencing client that
 * registration uses.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.midetor.movi.model.PointOfInterest
import com.midetor.movi.receivers.NetworkStateReceiver
import com.midetor.movi.repositories.PointsOfInterestRepository
import com.midetor.movi.services.locationupdates.geofences.GeofenceTransitionService
import javax.inject.Inject

class PointsOfInterestGeofenceManager @Inject constructor(private val pointsOfInterestCheckRepository: PointsOfInterestRepository) : NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Built lazily so it is created after setManagerContext has set the context. Request code 0
     * with FLAG_UPDATE_CURRENT makes repeated registrations reuse the same PendingIntent.
     */
    private val geofencingPendingIntent: PendingIntent by lazy {
        val geofencingIntent = Intent(this.context, GeofenceTransitionService::class.java)
        PendingIntent.getService(context, 0, geofencingIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
    /**
     * Replaced on every create call and read by getGeofenceRequest when the request is built.
     */
    private lateinit var geofenceList: List<Geofence>
    private lateinit var context: Context
    private lateinit var geofencingClient: GeofencingClient

    fun setManagerContext(context: Context) {

        this.context = context
        geofencingClient = LocationServices.getGeofencingClient(context)
    }

    fun createGeofencesForPointsOfInterests(pointsOfInterest: List<PointOfInterest>) {

        geofenceList = createGeofenceList(pointsOfInterest)

        // An empty list makes no request at all.
        if(geofenceList.any()) {

            // Location permission may be missing; geofences are then silently skipped
            try {
                // The returned Task is not observed, so failures other than a synchronous
                // SecurityException go unnoticed here.
                geofencingClient
                    .addGeofences(getGeofenceRequest(), geofencingPendingIntent)
            }
            catch (e: SecurityException) { }
        }
    }

    /**
     * Regaining the network triggers the offline sync; losing it does nothing.
     */
    override fun networkAvailable() {
        pointsOfInterestCheckRepository.syncOfflineCheckedPointsOfInterest()
    }

    override fun networkUnavailable() { }

    private fun getGeofenceRequest(): GeofencingRequest {
        return GeofencingRequest.Builder().apply {
            // With the dwell initial trigger, geofences the device is already inside report a
            // dwell rather than an enter.
            setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
            addGeofences(geofenceList)
        }.build()
    }
}
