/*
 * Retrofit endpoints for a driver's trips: paged trip history, the current active trip and its
 * creation, start, end and cancellation, a trip's path, and trip transfers from offering or
 * canceling one to finding and taking it.
 */
package com.midetor.movi.api

import com.midetor.movi.dtos.shared.DTOPointPosition
import com.midetor.movi.dtos.trips.DTOCreateTrip
import com.midetor.movi.dtos.trips.DTOTripLocationInfo
import com.midetor.movi.dtos.trips.transfers.DTOTakeTransfer
import com.midetor.movi.dtos.trips.transfers.DTOTripForTransferInfo
import com.midetor.movi.model.CurrentActiveTrip
import com.midetor.movi.model.Trip
import com.midetor.movi.model.enums.TripMode
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TripsService {

    /**
     * The only endpoint here that returns an RxJava Single; page and pageSize set the window, and
     * a null tripMode is left out of the query.
     */
    @GET("trips/MyTrips")
    fun getMyTrips(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("tripMode") tripMode: TripMode? = null,
        @Query("onlyExtraTrips") onlyExtraTrips: Boolean
    ): Single<List<Trip>>

    @GET("trips/CurrentActiveTrip")
    fun getCurrentActiveTrip(): Call<CurrentActiveTrip>

    @POST("tripTracking/cancelCurrentTrip")
    fun cancelCurrentTrip(): Call<Void>

    @GET("trips/{tripId}/path")
    fun getTripPath(@Path("tripId") tripId: Int): Call<List<DTOPointPosition>>

    @POST("tripTracking/startCurrentTrip")
    fun startCurrentTrip(@Body tripLocationInfo: DTOTripLocationInfo?): Call<Void>

    @POST("tripTracking/endCurrentTrip")
    fun endCurrentTrip(@Body tripLocationInfo: DTOTripLocationInfo?): Call<Void>

    /**
     * Returns the newly active trip, the same type that getCurrentActiveTrip returns.
     */
    @POST("tripTracking/create")
    fun createTrip(@Body dto: DTOCreateTrip): Call<CurrentActiveTrip>

    @POST("tripTransfers")
    fun transferTrip(): Call<Void>

    @POST("tripTransfersCancelation")
    fun cancelTransfer(): Call<Void>

    /**
     * Find and take share one request type, so a DTOTakeTransfer built for the lookup can be
     * passed again to take the transfer.
     */
    @POST("tripTransfersTake/FindTrip")
    fun findTripForTransfer(@Body transferRequest: DTOTakeTransfer): Call<DTOTripForTransferInfo>

    @POST("tripTransfersTake/Take")
    fun takeTripTransfer(@Body transferRequest: DTOTakeTransfer): Call<Void>
}
