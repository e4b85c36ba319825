/*
 * Immutable record of a transport's id, number, year, plate number and capacity.
 */
package com.midetor.movi.model

data class Transport(
    val transportId: Int,
    val transportNumber: String,
    val year: Short,
    val plateNumber: String,
    val capacity: Int
)
