/*
 * Retrofit endpoints for the current trip's points of interest: fetching them and uploading their
 * check state, either in bulk or one at a time.
 */
package com.midetor.movi.api

import com.midetor.movi.model.PointOfInterest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PointsOfInterestService {
    @GET("currentTrip/pointsOfInterest")
    fun getPointsOfInterestForCurrentTrip(): Call<List<PointOfInterest>>

    /**
     * Batch form of the single update below.
     */
    @POST("currentTrip/syncPointsOfInterest")
    fun syncCheckPointsOfInterest(@Body pointsOfInterestChecks: List<PointOfInterest>): Call<Void>

    @POST("currentTrip/updatePointOfInterestCheck")
    fun updatePointOfInterestCheckInfo(@Body pointOfInterestCheckInfo: PointOfInterest): Call<Void>
}
