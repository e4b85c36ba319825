/*
 * Read-only data pairing a route point with a point of interest, plus optional timings.
 */
package com.midetor.movi.model

data class PointOfInterestInfo(
    val routePointId: Int,
    val name: String,
    val routePointOfInterestId: Int,
    val timeToStayInPoint: Int?,
    val timeToReachPointFromLastPoint: Int?
)
