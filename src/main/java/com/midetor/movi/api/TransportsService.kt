/*
 * Retrofit endpoint that lists all transports as a deferred Call.
 */
package com.midetor.movi.api

import com.midetor.movi.model.Transport
import retrofit2.Call
import retrofit2.http.GET

interface TransportsService {
    @GET("transports")
    fun listTransports(): Call<List<Transport>>
}
