/*
 * Looks up a trip that a transfer request can join and then takes that trip, publishing each
 * request's progress as Resource values on two observable fields. findTripForTransfer moves
 * tripForTransfer from loading to success with the body, to NOT_FOUND, or to error. takeTrip moves
 * takeTripStatus the same way. When takeTrip succeeds, it also uses the three injected
 * repositories to reset and reload the local trip data before reporting success.
 */
package com.midetor.movi.repositories

import com.midetor.movi.api.TripsService
import com.midetor.movi.dtos.trips.transfers.DTOTakeTransfer
import com.midetor.movi.dtos.trips.transfers.DTOTripForTransferInfo
import com.midetor.movi.utilities.SingleLiveEvent
import com.midetor.movi.utilities.data_estatus.Resource
import com.midetor.movi.utilities.data_estatus.Status
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class TakeTripTransfersRepository @Inject constructor(
    private val tripsService: TripsService,
    private val tripsRepository: TripsRepository,
    private val pointsOfInterestRepository: PointsOfInterestRepository,
    private val boardingsRepository: BoardingsRepository
) {
    val tripForTransfer = SingleLiveEvent<Resource<DTOTripForTransferInfo>>()
    val takeTripStatus = SingleLiveEvent<Resource<Unit>>()

    /**
     * takeTripStatus starts as ready, so observers get a value before any takeTrip call is made.
     */
    init { takeTripStatus.value = Resource.ready(Unit) }

    fun findTripForTransfer(transferRequest: DTOTakeTransfer) {
        tripForTransfer.value = Resource.loading()
        tripsService.findTripForTransfer(transferRequest).enqueue(object : Callback<DTOTripForTransferInfo> {
            override fun onFailure(call: Call<DTOTripForTransferInfo>, t: Throwable) {
                tripForTransfer.value = Resource.error(null, t.message)
            }

            override fun onResponse(call: Call<DTOTripForTransferInfo>, response: Response<DTOTripForTransferInfo>) {
                if (response.isSuccessful) {
                    tripForTransfer.value = Resource.success(response.body())
                } else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    tripForTransfer.value = Resource(Status.NOT_FOUND, null)
                } else {
                    tripForTransfer.value = Resource.error(null, response.message())
                }
            }

        })

    }

    fun takeTrip(transferRequest: DTOTakeTransfer) {
        takeTripStatus.value = Resource.loading()
        tripsService.takeTripTransfer(transferRequest).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                takeTripStatus.value = Resource.error(Unit, t.message)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    // The order of these steps matters. Stored passenger events, trip points and
                    // points of interest are wiped first. Then boardings and points of interest
                    // are loaded again. Only after that is success posted.
                    tripsRepository.cleanPointsAndBoardings()
                    boardingsRepository.loadBoardingsEvents()
                    pointsOfInterestRepository.loadPointsOfInterest()
                    takeTripStatus.value = Resource.success(Unit)
                } else {
                    // Unlike findTripForTransfer, this error carries the server's error body text,
                    // or null when there is none, instead of the HTTP status message; the data
                    // stays Unit.
                    takeTripStatus.value = Resource.error(Unit, response.errorBody()?.string())
                }
            }

        })
    }
}
