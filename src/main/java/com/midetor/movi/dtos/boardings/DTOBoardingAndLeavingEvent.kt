/*
 * Holds a boarding event and a leaving event together; neither may be null.
 */
package com.midetor.movi.dtos.boardings

import com.midetor.movi.model.RecordPassengerEvent

data class DTOBoardingAndLeavingEvent(
    val boardingEvent:RecordPassengerEvent,
    val leavingEvent:RecordPassengerEvent
)
