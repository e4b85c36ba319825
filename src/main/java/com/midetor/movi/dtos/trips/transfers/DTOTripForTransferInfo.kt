/*
 * Immutable value grouping a driver name, transport number and trip number.
 */
package com.midetor.movi.dtos.trips.transfers

data class DTOTripForTransferInfo(
    val driverName: String,
    val transportNumber: String,
    val tripNumber: String
)
