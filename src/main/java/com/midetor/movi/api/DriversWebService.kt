/*
 * Retrofit endpoint that fetches the driver list as a deferred Call.
 */
package com.midetor.movi.api

import com.midetor.movi.model.Driver
import retrofit2.Call
import retrofit2.http.GET

interface DriversWebService {
    @GET("drivers")
    fun listDrivers(): Call<List<Driver>>

}
