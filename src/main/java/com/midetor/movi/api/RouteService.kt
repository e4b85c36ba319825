/*
 * Retrofit endpoint returning the current trip's route points as a Call.
 */
package com.midetor.movi.api

import com.midetor.movi.model.RoutePoint
import retrofit2.Call
import retrofit2.http.GET

interface RouteService {
    @GET("currentTrip/routePoints")
    fun getCurrentTripRoutePoints(): Call<List<RoutePoint>>
}
