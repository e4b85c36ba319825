/*
 * Holds the current active trip and drives its lifecycle on the server: create, start, end,
 * transfer and cancel. updateCurrentTripInfo fetches the trip into currentTrip and mirrors it in a
 * local table, which is used as the source when the server cannot be reached. Each lifecycle call
 * posts LOADING on changeTripStatus, then SUCCESS or ERROR, usually tagged with the TripStatus it
 * aimed at. On success, each call then refreshes currentTrip. Creating and ending a trip also wipe
 * locally stored passenger events, trip points and points of interest through
 * cleanPointsAndBoardings, which TakeTripTransfersRepository also calls.
 */
package com.midetor.movi.repositories

import androidx.lifecycle.MutableLiveData
import com.midetor.movi.api.TripsService
import com.midetor.movi.db.daos.PassengerRecordEventsDao
import com.midetor.movi.db.daos.PointsOfInterestDAO
import com.midetor.movi.db.daos.TripPointsDao
import com.midetor.movi.db.daos.TripsDao
import com.midetor.movi.dtos.trips.DTOCreateTrip
import com.midetor.movi.dtos.trips.DTOTripLocationInfo
import com.midetor.movi.model.CurrentActiveTrip
import com.midetor.movi.model.enums.TripStatus
import com.midetor.movi.utilities.SingleLiveEvent
import com.midetor.movi.utilities.data_estatus.Resource
import com.midetor.movi.utilities.data_estatus.Status
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class TripsRepository @Inject constructor(
    private val tripsService: TripsService, private val eventsDao: PassengerRecordEventsDao,
    private val pointsDao: TripPointsDao, private val tripsDao: TripsDao,
    private val pointsOfInterestDAO: PointsOfInterestDAO
) {

    val changeTripStatus = SingleLiveEvent<Resource<TripStatus>>()
    val currentTrip = MutableLiveData<Resource<CurrentActiveTrip>>()

    /**
     * Construction already sends a request, so currentTrip reads LOADING until the first response
     * arrives.
     */
    init {
        // changeTripStatus starts as LOADING with no target status.
        changeTripStatus.value = Resource(Status.LOADING)
        updateCurrentTripInfo()
    }

    fun updateCurrentTripInfo() {
        currentTrip.value = Resource(Status.LOADING)

        tripsService.getCurrentActiveTrip().enqueue(object : Callback<CurrentActiveTrip> {
            override fun onResponse(
                call: Call<CurrentActiveTrip>,
                response: Response<CurrentActiveTrip>
            ) {
                if (response.isSuccessful) {
                    val trip = response.body()
                    // A successful response with no body means there is no active trip, so the
                    // stored copy is deleted; otherwise the received trip is stored.
                    if (trip == null)
                        tripsDao.deleteTripInfo()
                    else
                        tripsDao.insertCurrentTripInfo(trip)

                    // SUCCESS with a null body is how "no active trip" reaches observers.
                    currentTrip.value = Resource(Status.SUCCESS, response.body())
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED)
                    currentTrip.value = Resource(Status.UNAUTHORIZED)
                else
                    currentTrip.value = Resource(Status.ERROR)
            }

            override fun onFailure(call: Call<CurrentActiveTrip>, t: Throwable) {
                // Only timeouts and refused connections fall back to the locally stored trip,
                // which is reported as success. Any other failure is an error carrying the
                // exception message.
                if (t is SocketTimeoutException || t is ConnectException) {
                    currentTrip.value = Resource.success(tripsDao.getCurrentTripInfo())
                } else
                    currentTrip.value = Resource(Status.ERROR, message = t.message)
            }

        })
    }

    fun createTrip(dto: DTOCreateTrip) {
        changeTripStatus.value = Resource(Status.LOADING, TripStatus.Created)
        // The trip returned in the response body is not used; currentTrip is refreshed by a
        // separate request once the trip is created.
        tripsService.createTrip(dto).enqueue(object : Callback<CurrentActiveTrip> {
            override fun onResponse(
                call: Call<CurrentActiveTrip>,
                response: Response<CurrentActiveTrip>
            ) {
                if (response.isSuccessful) {
                    // Data left over from the previous trip is wiped before success is posted and
                    // the new trip is fetched.
                    cleanPointsAndBoardings()
                    changeTripStatus.value = Resource(Status.SUCCESS, TripStatus.Created)
                    updateCurrentTripInfo()
                } else
                    changeTripStatus.value =
                        Resource(Status.ERROR, TripStatus.Created, response.errorBody()?.string())
            }

            override fun onFailure(call: Call<CurrentActiveTrip>, t: Throwable) {
                changeTripStatus.value = Resource(Status.ERROR, TripStatus.Created, t.message)
            }

        })
    }

    /**
     * tripLocationInfo may be null and is passed to the service as is. Unlike createTrip and
     * endTrip, starting keeps the stored points and boardings.
     */
    fun startTrip(tripLocationInfo: DTOTripLocationInfo?) {
        changeTripStatus.value = Resource(Status.LOADING, TripStatus.Started)
        tripsService.startCurrentTrip(tripLocationInfo).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    changeTripStatus.value = Resource(Status.SUCCESS, TripStatus.Started)
                    updateCurrentTripInfo()
                } else {
                    changeTripStatus.value =
                        Resource(Status.ERROR, TripStatus.Started, response.message())
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                changeTripStatus.value = Resource(Status.ERROR, TripStatus.Started, t.message)
            }

        })
    }

    fun endTrip(tripLocationInfo: DTOTripLocationInfo?) {
        changeTripStatus.value = Resource(Status.LOADING, TripStatus.Finished)
        tripsService.endCurrentTrip(tripLocationInfo).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                changeTripStatus.value = Resource(Status.ERROR, TripStatus.Finished, t.message)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    // Ending a trip clears its stored data before success is posted, then
                    // refreshes currentTrip.
                    cleanPointsAndBoardings()
                    changeTripStatus.value = Resource(Status.SUCCESS, TripStatus.Finished)
                    updateCurrentTripInfo()
                } else {
                    changeTripStatus.value =
                        Resource(Status.ERROR, TripStatus.Finished, response.message())
                }
            }

        })
    }

    fun transferTrip() {
        // Loading and network failures are reported against Started, while success and HTTP errors
        // use ForTransfer. A network failure here carries no message.
        changeTripStatus.value = Resource(Status.LOADING, TripStatus.Started)
        tripsService.transferTrip().enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                changeTripStatus.value = Resource(Status.ERROR, TripStatus.Started)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    changeTripStatus.value = Resource.success(TripStatus.ForTransfer)
                    updateCurrentTripInfo()
                } else
                    changeTripStatus.value =
                        Resource.error(TripStatus.ForTransfer, response.message())
            }

        })
    }

    /**
     * Deletes passenger record events, all trip points (including ones not yet synchronized) and
     * points of interest from local storage.
     */
    fun cleanPointsAndBoardings() {
        eventsDao.deleteAll()
        pointsDao.deleteAll()
        pointsOfInterestDAO.deletePointsOfInterest()
    }

    /**
     * Loading and errors carry no TripStatus, and success is reported as Finished. Unlike endTrip,
     * cancelling does not clear stored points and boardings.
     */
    fun cancelCurrentTrip() {
        changeTripStatus.value = Resource(Status.LOADING)
        tripsService.cancelCurrentTrip().enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                changeTripStatus.value = Resource(Status.ERROR, message = t.message)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    changeTripStatus.value = Resource(Status.SUCCESS, TripStatus.Finished)
                    updateCurrentTripInfo()
                } else
                    changeTripStatus.value = Resource(Status.ERROR)
            }

        })
    }
}
