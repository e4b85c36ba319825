/*
 * Registers one geofence around the trip's final route point and routes its transitions to
 * EndOfTripGeofenceIntent. setManagerContext must be called before createGeofenceForEndOfTrip.
 * Both the client and the lazily built pending intent read the lateinit context.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.map.route.end_of_route

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.midetor.movi.model.RoutePoint
import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.createEndOfTripGeofence

class EndOfTripGeofenceManager {

    private lateinit var context: Context
    private lateinit var geofence: Geofence
    private lateinit var geofencingClient: GeofencingClient

    /**
     * Built once on first use and then reused. Request code 0 with FLAG_UPDATE_CURRENT makes each
     * build reuse the same pending intent.
     */
    private val geofencingIntent: PendingIntent by lazy {
        val intent = Intent(context, EndOfTripGeofenceIntent::class.java)
        PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun setManagerContext(context: Context) {
        this.context = context
        geofencingClient = LocationServices.getGeofencingClient(context)
    }

    fun createGeofenceForEndOfTrip(routePoint: RoutePoint) {
        // The geofence is kept in a field so getGeofencingRequest can read it. Each call replaces
        // the previous one.
        geofence = createEndOfTripGeofence(routePoint)
        try {
            geofencingClient.addGeofences(getGeofencingRequest(), geofencingIntent)
        } catch (securityExcepton: SecurityException) {
            // Location permission missing; the geofence is not added
        }
    }

    private fun getGeofencingRequest(): GeofencingRequest {
        return GeofencingRequest.Builder().apply {
            // INITIAL_TRIGGER_ENTER fires an enter at once if the device is already inside the
            // circle when the geofence is added.
            setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            addGeofence(geofence)
        }.build()
    }
}
