/*
 * Places passenger boarding and leaving markers on a Google map. For each boarding info it adds a
 * marker with the boarding icon at the boarding position. It adds a second marker with the leaving
 * icon only when a leaving position is present.
 */
package com.midetor.movi.ui.trips.ui.trip_details.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.midetor.movi.R
import com.midetor.movi.dtos.boardings.DTOTripPassengerBoardingInfo
import com.midetor.movi.dtos.shared.DTOPointPosition

class MapBoardingsHandler {
    fun addBoardingsToMap(
        map: GoogleMap,
        boardingsInfo: List<DTOTripPassengerBoardingInfo>
    ) {
        boardingsInfo.forEach {
            map.addMarker(buildMarkerForBoardingInfo(it.boardingPosition))

            // The leaving position is nullable, so a passenger without one gets only the boarding
            // marker; three infos with one leaving position missing yield five markers.
            it.leavingPosition?.let {
                map.addMarker(buildMarkerForLeavingInfo(it))
            }
        }
    }

    private fun buildMarkerForBoardingInfo(pointPosition: DTOPointPosition): MarkerOptions = buildMarker(pointPosition)
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_boarding))

    private fun buildMarkerForLeavingInfo(pointPosition: DTOPointPosition): MarkerOptions = buildMarker(pointPosition)
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_leaving))

    /**
     * Sets just the position, and both callers chain their own icon onto the returned options.
     */
    private fun buildMarker(pointPosition: DTOPointPosition): MarkerOptions = MarkerOptions()
        .position(LatLng(pointPosition.latitude, pointPosition.longitude))
}
