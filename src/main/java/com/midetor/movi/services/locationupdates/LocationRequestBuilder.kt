/*
 * Builds the fused location request used for trip tracking, asking for high-accuracy fixes at
 * short fixed intervals.
 */
package com.midetor.movi.services.locationupdates

import com.google.android.gms.location.LocationRequest

class LocationRequestBuilder {
    companion object {
        private const val UPDATE_INTERVALS_IN_MILLISECONDS: Long = 600
        private const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS: Long = 300
        fun buildLocationRequest(): LocationRequest {
            val locationRequest = LocationRequest()
            // Updates are asked for every 600 ms, but may arrive as often as every 300 ms when
            // other requests supply fixes.
            locationRequest.interval = UPDATE_INTERVALS_IN_MILLISECONDS
            locationRequest.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            return locationRequest
        }
    }
}
