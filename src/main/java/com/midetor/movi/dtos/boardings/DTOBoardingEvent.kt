/*
 * Flat record of one boarding event: its type, the trip and passenger, when it happened, and
 * where, given both as coordinates and as an address.
 */
package com.midetor.movi.dtos.boardings

import com.midetor.movi.dtos.shared.DTOPointPosition
import com.midetor.movi.model.enums.BoardingEventType

import java.util.Date

data class DTOBoardingEvent(
    val eventType: BoardingEventType,
    val tripId: Int,
    val transportNumber: String,
    val passengerId: Int,
    val passengerNumber: String,
    val passengerName: String,
    val eventDate: Date,
    val pointPosition: DTOPointPosition,
    val address: String,
    val tripNumber: String
)
