/*
 * Retrofit endpoints for passenger boardings: posting a boarding record and reading boardings and
 * passenger counts for trips.
 */
package com.midetor.movi.api

import com.midetor.movi.dtos.boardings.DTOPassengerRecord
import com.midetor.movi.dtos.boardings.DTOTripPassengerBoardingInfo
import com.midetor.movi.model.RecordPassengerEvent
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * REST API access points
 */
interface BoardingsWebService {

    /**
     * Returns the raw Response in an Observable so the caller can check the status itself, since
     * the Void body carries nothing.
     */
    @POST("passengerBoardings/currentTrip")
    fun recordPassengerBoardingEvent(@Body passengerRecord: DTOPassengerRecord): Observable<Response<Void>>

    @GET("trips/{tripId}/PassengerBoardings")
    fun getPassengerBoardingsInfoForTrip(@Path("tripId") tripId: Int): Call<List<DTOTripPassengerBoardingInfo>>

    @GET("passengerBoardings/currentTrip")
    fun getPassengerBoardingEventsForCurrentTrip(): Call<List<RecordPassengerEvent>>

    /**
     * Emits the current trip's passenger count as a plain integer.
     */
    @GET("trips/current/PassengerCount")
    fun getPassengerCountForTrip(): Observable<Int>
}
