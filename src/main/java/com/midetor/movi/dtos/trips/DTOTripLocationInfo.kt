/*
 * Pairs a position, whose columns Room embeds flat, with address and battery level.
 */
package com.midetor.movi.dtos.trips

import androidx.room.Embedded
import com.midetor.movi.dtos.shared.DTOPointPosition

data class DTOTripLocationInfo(
    @Embedded val location: DTOPointPosition,
    val address: String?,
    val batteryLevel: Int
)
