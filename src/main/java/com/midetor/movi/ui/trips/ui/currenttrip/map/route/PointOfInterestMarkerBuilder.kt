/*
 * Draws a trip on a Google map: a polyline through the route points, a green marker on the first
 * point, a red marker on the last, and one marker per point of interest. Every map call goes
 * through the nullable map, so with no map nothing is drawn and no error is raised. A
 * point-of-interest marker gets a checked icon once the point has an enter time. The marker whose
 * id equals the given next point id opens its info window.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.map.route

import android.content.Context

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.midetor.movi.R
import com.midetor.movi.model.PointOfInterest
import com.midetor.movi.model.RoutePoint

class PointOfInterestMarkerBuilder(private val map: GoogleMap?, private val context: Context) {

    fun addRouteIconsToMap(routePoints: List<RoutePoint>) {
        // The start and end markers are added before the polyline. An empty list adds no markers
        // and an empty line.
        addStartAndEndRoutePoints(routePoints)

        val polylineOptions = PolylineOptions()

        // Points are joined in list order, so the order of the list is the drawn path.
        for (point in routePoints) {
            polylineOptions.add(
                LatLng(
                    point.position.latitude,
                    point.position.longitude
                )
            )
        }

        val route = map?.addPolyline(polylineOptions)
        // The colour is set on the returned polyline after it is added. When the map is null the
        // route is null and this step is skipped.
        route?.color = ContextCompat.getColor(context, R.color.colorAccent)
    }

    fun addPointsOfInterest(pointsOfInterest: List<PointOfInterest>, nextPointId: Int?) {
        for (point in pointsOfInterest) {
            val marker = map?.addMarker(buildMarkerForPointOfInterest(point))
            // Only a point whose routePointOfInterestId equals nextPointId opens its info window,
            // and a null nextPointId opens none. If several points match, the map shows one info
            // window at a time, so the last one stays open.
            if (nextPointId != null) {
                if (point.routePointOfInterestId == nextPointId) {
                    if (marker != null) {
                        marker.showInfoWindow()
                    }
                }
            }
        }
    }

    private fun addStartAndEndRoutePoints(routePoints: List<RoutePoint>) {
        // With a single route point, first and last are the same point, so the green and red
        // markers sit on the same spot.
        if (routePoints.any()) {

            val firstRoutePoint = routePoints.first()
            val lastRoutePoint = routePoints.last()

            map?.addMarker(
                MarkerOptions().position(
                    LatLng(
                        firstRoutePoint.position.latitude,
                        firstRoutePoint.position.longitude
                    )
                ).icon(
                    BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)
                )
            )

            map?.addMarker(
                MarkerOptions().position(
                    LatLng(
                        lastRoutePoint.position.latitude,
                        lastRoutePoint.position.longitude
                    )
                ).icon(
                    BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)
                )
            )
        }
    }

    private fun buildMarkerForPointOfInterest(pointOfInterest: PointOfInterest): MarkerOptions {
        val markerOptions = MarkerOptions()
        markerOptions.position(
            LatLng(
                pointOfInterest.position.latitude,
                pointOfInterest.position.longitude
            )
        )
        markerOptions.title(pointOfInterest.name)
        // A null enterTime means the point has not been entered yet and gets the plain board icon.
        // Any enter time gives the checked icon. The title set above is the text of the info
        // window.
        if (pointOfInterest.enterTime == null) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.departure_board))
        } else {
            markerOptions.icon(
                BitmapDescriptorFactory.fromResource(
                    R.drawable.departure_board_checked
                )
            )
        }
        return markerOptions
    }
}
