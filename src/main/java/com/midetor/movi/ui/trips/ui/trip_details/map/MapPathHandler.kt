/*
 * Draws a trip route on a Google map and frames the camera around it. addPathToMap runs three
 * steps over the same point list. First it puts green and red default markers on the first and
 * last points. Then it draws a polyline through every point in list order, coloured from the
 * pathColor resource. Last, it moves the camera to the bounds of all points.
 */
package com.midetor.movi.ui.trips.ui.trip_details.map

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.midetor.movi.R
import com.midetor.movi.dtos.shared.DTOPointPosition

class MapPathHandler(private val context: Context) {
    /**
     * The list must be non-empty, because first() and last() throw NoSuchElementException and
     * building bounds with no included point throws.
     */
    fun addPathToMap(map: GoogleMap, pathPoints: List<DTOPointPosition>) {
        addStartAndEndPoints(pathPoints, map)
        drawPathOnMap(pathPoints, map)
        fitMapToPath(pathPoints, map)
    }

    private fun fitMapToPath(tripPath: List<DTOPointPosition>, map: GoogleMap) {
        val boundsBuilder = LatLngBounds.builder()
        tripPath.forEach {
            boundsBuilder.include(LatLng(it.latitude, it.longitude))
        }

        // A padding of 32 pixels keeps the edge points and their markers off the map border, and
        // moveCamera jumps there without animating.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 32))
    }

    private fun drawPathOnMap(points: List<DTOPointPosition>, map: GoogleMap) {
        val polylineOptions = PolylineOptions()
        polylineOptions.color(ContextCompat.getColor(context, R.color.pathColor))
        points.forEach {
            polylineOptions.add(LatLng(it.latitude, it.longitude))
        }

        map.addPolyline(polylineOptions)
    }

    /**
     * A path with a single point puts the green and red markers on the same spot, with the red one
     * added last.
     */
    private fun addStartAndEndPoints(path: List<DTOPointPosition>, map: GoogleMap) {
        val start = buildMarker(
            pointPosition = path.first(),
            color = BitmapDescriptorFactory.HUE_GREEN
        )

        val end = buildMarker(
            pointPosition = path.last(),
            color = BitmapDescriptorFactory.HUE_RED
        )

        map.addMarker(start)
        map.addMarker(end)
    }

    private fun buildMarker(
        pointPosition: DTOPointPosition,
        color: Float
    ): MarkerOptions {
        return MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(color)).position(
            LatLng(
                pointPosition.latitude,
                pointPosition.longitude
            )
        )
    }
}
