/*
 * Retrofit lookups for starting a trip: a transport by its number, sub-accounts by transport id,
 * and routes and the default trip mode by sub-account id.
 */
package com.midetor.movi.api

import com.midetor.movi.model.Route
import com.midetor.movi.model.SubAccount
import com.midetor.movi.model.Transport
import com.midetor.movi.model.enums.TripMode
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StartTripSourceWebService {
    @GET("StartTripSources/SubAccounts")
    fun getSubAccountsForDriver(@Query("transportId") transportId: Int): Call<List<SubAccount>>

    @GET("StartTripSources/Transport")
    fun findTransport(@Query("transportNumber") transportNumber: String): Call<Transport>

    @GET("StartTripSources/Routes")
    fun getRoutesForSubAccount(
        @Query("subAccountId") subAccountId: Int,
        @Query("tripMode") tripMode: TripMode,
        @Query("transportId") transportId: Int?
    ): Call<List<Route>>

    /**
     * Here the sub-account id goes in a path segment, not a query parameter.
     */
    @GET("StartTripSources/TripMode/{subAccountId}")
    fun getDefaultTripMode(@Path("subAccountId") subAccountId: Int): Call<TripMode>
}
