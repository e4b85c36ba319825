/*
 * Retrofit endpoints that post passenger record events one at a time, as a boarding-and-leaving
 * pair, or in bulk.
 */
package com.midetor.movi.api

import com.midetor.movi.dtos.boardings.DTOBoardingAndLeavingEvent
import com.midetor.movi.model.RecordPassengerEvent
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PassengerEventsService {
    @POST("passengerRecordEvents")
    fun recordPassengerEvent(@Body passengerEvent: RecordPassengerEvent): Call<RecordPassengerEvent>

    @POST("passengerRecordEvents/BoardingLeaving")
    fun recordBoardingAndLeavingEvent(@Body boardingAndLeavingEvent: DTOBoardingAndLeavingEvent): Call<DTOBoardingAndLeavingEvent>

    /**
     * Sends all events in one array and expects an array of events in the response.
     */
    @POST("PassengerRecordEvents/sync")
    fun syncPassengersEvents(@Body passengerEvent: Array<RecordPassengerEvent>): Call<Array<RecordPassengerEvent>>
}
