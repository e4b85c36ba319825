/*
 * Coordinates are Doubles, while bearing and speed are whole-number Ints.
 */
package com.midetor.movi.dtos.map

data class DTOTransportLocationInfo(
    val latitude:Double,
    val longitude:Double,
    val bearing:Int,
    val speed:Int
)
