/*
 * Immutable value pairing an internal transport number with a transfer code.
 */
package com.midetor.movi.dtos.trips.transfers

data class DTOTakeTransfer(
    val internalTransportNumber: String,
    val transferCode: String
)
