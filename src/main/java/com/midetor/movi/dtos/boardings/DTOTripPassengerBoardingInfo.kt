/*
 * The boarding position is required, while the leaving position may be null.
 */
package com.midetor.movi.dtos.boardings

import com.midetor.movi.dtos.shared.DTOPointPosition

data class DTOTripPassengerBoardingInfo(
    val boardingPosition: DTOPointPosition,
    val leavingPosition: DTOPointPosition?
)
