/*
 * Carries the inputs for creating a trip; routeId is nullable.
 */
package com.midetor.movi.dtos.trips

import com.midetor.movi.model.enums.TripMode

data class DTOCreateTrip(
    var subAccountId: Int,
    var transportId: Int,
    var tripMode: TripMode,
    var routeId: Int?,
    var extraTrip: Boolean
)
