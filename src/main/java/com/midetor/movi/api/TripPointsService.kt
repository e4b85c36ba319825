/*
 * Retrofit endpoints that post location pulses, either as a batch of stored trip points or as one
 * current transport state.
 */
package com.midetor.movi.api

import com.midetor.movi.dtos.map.DTOTransportState
import com.midetor.movi.model.TripPointLocation
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TripPointsService {
    @POST("trips/syncPulses")
    fun syncPulses(@Body tripPointLocation: List<TripPointLocation>): Call<Void>

    @POST("trips/Pulse")
    fun recordPulse(@Body transportState: DTOTransportState): Call<Void>
}
