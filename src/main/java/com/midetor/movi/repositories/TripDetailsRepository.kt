/*
 * Holds a trip's path and its passenger boardings in two LiveData and fills them from two
 * independent requests. loadTripInfo clears both lists and then enqueues both calls. fill builds
 * the callback that writes each response to its own list, in whichever order the responses arrive.
 */
package com.midetor.movi.repositories

import androidx.lifecycle.MutableLiveData
import com.midetor.movi.api.BoardingsWebService
import com.midetor.movi.api.TripsService
import com.midetor.movi.dtos.boardings.DTOTripPassengerBoardingInfo
import com.midetor.movi.dtos.shared.DTOPointPosition
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Repository to load a finished trip's path and its passengers' boardings.
 */
@Singleton
class TripDetailsRepository @Inject constructor(
    private val boardingsWebService: BoardingsWebService,
    private val tripsService: TripsService
) {

    private val tripPath = MutableLiveData<List<DTOPointPosition>>()
    private val tripBoardings = MutableLiveData<List<DTOTripPassengerBoardingInfo>>()

    fun getTripPath(): MutableLiveData<List<DTOPointPosition>> = tripPath

    fun getTripBoardings(): MutableLiveData<List<DTOTripPassengerBoardingInfo>> = tripBoardings

    /**
     * Empties both lists, then loads the trip's path and boardings. A failed request leaves its
     * list empty.
     */
    fun loadTripInfo(tripId: Int) {
        // Set with setValue, so loadTripInfo must be called on the main thread; observers see
        // empty lists while the requests are pending.
        tripPath.value = emptyList()
        tripBoardings.value = emptyList()
        tripsService.getTripPath(tripId).enqueue(fill(tripPath))
        boardingsWebService.getPassengerBoardingsInfoForTrip(tripId).enqueue(fill(tripBoardings))
    }

    /**
     * Generic, so one callback shape serves both the path call and the boardings call.
     */
    private fun <T> fill(target: MutableLiveData<List<T>>) = object : Callback<List<T>> {
        override fun onFailure(call: Call<List<T>>, t: Throwable) {
        }

        override fun onResponse(call: Call<List<T>>, response: Response<List<T>>) {
            // A successful response without a body is stored as an empty list rather than null.
            if (response.isSuccessful) target.value = response.body() ?: emptyList()
        }
    }
}
