/*
 * Combines a transport's identity, location, current trip, sub-account, update time and passenger
 * count into one immutable value.
 */
package com.midetor.movi.dtos.map

import com.midetor.movi.model.CurrentActiveTrip

import java.util.Date

data class DTOTransportState(
    val transportId:Int,
    val transportNumber:String,
    val transportLocationInfo: DTOTransportLocationInfo,
    val currentTrip: CurrentActiveTrip,
    val subAccountInfo: DTOMapSubAccountInfo,
    val lastUpdateTime:Date,
    val currentPassengersCount:Int
)
