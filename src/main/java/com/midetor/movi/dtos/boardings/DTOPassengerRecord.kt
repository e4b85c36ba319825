/*
 * Bundles a passenger number with a position, an address and the current active trip; all four are
 * non-null.
 */
package com.midetor.movi.dtos.boardings

import com.midetor.movi.dtos.shared.DTOPointPosition
import com.midetor.movi.model.CurrentActiveTrip

data class DTOPassengerRecord(
    val passengerNumber: String,
    val position: DTOPointPosition,
    val address: String,
    val tripInfo: CurrentActiveTrip
)
