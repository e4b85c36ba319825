/*
 * Names the trip to end and whether remaining leavings are recorded.
 */
package com.midetor.movi.dtos.trips

data class DTOEndTripInfo(
    val tripId: Int,
    val recordRemainingLeavings: Boolean
)
