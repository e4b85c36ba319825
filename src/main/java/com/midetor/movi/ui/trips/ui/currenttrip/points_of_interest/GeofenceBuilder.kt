/*
 * Builds Geofence objects: one per point of interest that has not been left yet, and one for the
 * end of the trip. Each is a 100 m circle that expires after three hours and reports both enter
 * and exit.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest

import com.google.android.gms.location.Geofence
import com.midetor.movi.model.PointOfInterest
import com.midetor.movi.model.RoutePoint

const val GEOFENCE_EXPIRATION_TIME_IN_HOURS = 3
/**
 * 3 × 60 × 60 × 1000 = 10,800,000 ms. The 1000L makes the product Long arithmetic.
 */
const val GEOFENCE_EXPIRATION_TIME_IN_MILLISECONDS: Long = GEOFENCE_EXPIRATION_TIME_IN_HOURS * 60 * 60 * 1000L

const val GEOFENCES_RADIUS_IN_METERS = 100f

const val END_OF_TRIP_GEOFENCE_ID = "end_of_trip_geofence"

fun createGeofenceList(pointsOfInterest: List<PointOfInterest>): List<Geofence> {
    val mGeofenceList = mutableListOf<Geofence>()

    for (pointOfInterest in pointsOfInterest) {
        // Points that already have a leaving time get no geofence. Each request id is the point's
        // id as a string.
        if (pointOfInterest.leavingTime == null) {
            // Notification responsiveness is 300 ms. The 1000 ms loitering delay only affects
            // dwell transitions, which are not requested here.
            val geofence = Geofence.Builder()
                .setRequestId(pointOfInterest.routePointOfInterestId.toString())
                .setCircularRegion(
                    pointOfInterest.position.latitude,
                    pointOfInterest.position.longitude,
                    GEOFENCES_RADIUS_IN_METERS
                )
                .setExpirationDuration(GEOFENCE_EXPIRATION_TIME_IN_MILLISECONDS)
                .setNotificationResponsiveness(300)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                .setLoiteringDelay(1000)
                .build()
            mGeofenceList.add(geofence)
        }
    }
    return mGeofenceList
}

fun createEndOfTripGeofence(endOfTripPoint: RoutePoint): Geofence {
    // A fixed request id, so adding a new end-of-trip geofence replaces an earlier one that has
    // the same id.
    return Geofence.Builder()
        .setRequestId(END_OF_TRIP_GEOFENCE_ID)
        .setCircularRegion(
            endOfTripPoint.position.latitude,
            endOfTripPoint.position.longitude,
            GEOFENCES_RADIUS_IN_METERS
        )
        .setExpirationDuration(GEOFENCE_EXPIRATION_TIME_IN_MILLISECONDS)
        .setNotificationResponsiveness(300)
        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
        .setLoiteringDelay(1000)
        .build()
}
