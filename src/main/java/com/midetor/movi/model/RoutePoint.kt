/*
 * Position on a route, with point-of-interest details that may be null.
 */
package com.midetor.movi.model

import com.midetor.movi.dtos.shared.DTOPointPosition

data class RoutePoint(
    val routeId: Int,
    val position: DTOPointPosition,
    val routePointId: Int,
    val pointOfInterestInfo: PointOfInterestInfo?
)
