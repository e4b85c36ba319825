/*
 * Backs the current-trip screen by combining trip, route-path and point-of-interest data from
 * three repositories. Trip actions and load requests are forwarded to the repositories, which
 * publish their results through the holders exposed here. Device info, the end-of-trip location
 * flag and the next point of interest's remaining time are held only in this view model and are
 * set by the screen through its update and post methods. The trip status is derived from the
 * current trip holder rather than stored separately.
 */
package com.midetor.movi.ui.trips.ui.currenttrip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.midetor.movi.dtos.trips.DTOCreateTrip
import com.midetor.movi.dtos.trips.DTODeviceTripStatusInfo
import com.midetor.movi.dtos.trips.DTOTripLocationInfo
import com.midetor.movi.model.enums.TripStatus
import com.midetor.movi.repositories.PointsOfInterestRepository
import com.midetor.movi.repositories.RoutesRepository
import com.midetor.movi.repositories.TripsRepository
import javax.inject.Inject

class CurrentTripViewModel @Inject constructor(
    private val tripsRepository: TripsRepository,
    private val routesRepository: RoutesRepository,
    private val pointsOfInterestRepository: PointsOfInterestRepository,
) :
    ViewModel() {

    val changeTripStatus = tripsRepository.changeTripStatus

    /**
     * Created without an initial value, so observers receive nothing until
     * updateCurrentTripDeviceInfo is first called.
     */
    val currentTripDeviceInfo = MutableLiveData<DTODeviceTripStatusInfo>()

    /**
     * Obtained by a single call when the view model is built.
     */
    val currentTripPathPoints = routesRepository.getCurrentPathPoints()

    val currentPointsOfInterest = pointsOfInterestRepository.pointsOfInterest

    val nextPointOfInterest = pointsOfInterestRepository.nextPointOfInterest

    /**
     * Starts as null, meaning no remaining time has been posted yet.
     */
    val nextPointOfInterestRemainingTime = MutableLiveData<Int?>(null)

    val onFinishTripLocation = MutableLiveData(false)

    /**
     * Although declared var, reassigning this would not affect currentTripStatus, which stays
     * mapped to the holder captured at construction.
     */
    var currentTripInfo = tripsRepository.currentTrip

    /**
     * Each emitted Resource maps to its data's status, or null when data is null, such as a
     * loading state that carries no trip yet; the mapping runs only while currentTripStatus is
     * observed.
     */
    val currentTripStatus: LiveData<TripStatus?> = Transformations.map(currentTripInfo) {
        it.data?.status
    }

    fun loadTripInfo() {
        tripsRepository.updateCurrentTripInfo()
    }

    fun createTrip(createTripInfo: DTOCreateTrip) {
        tripsRepository.createTrip(createTripInfo)
    }

    fun startTrip(tripLocationInfo: DTOTripLocationInfo) {
        tripsRepository.startTrip(tripLocationInfo)
    }

    fun endTrip(tripLocationInfo: DTOTripLocationInfo) {
        tripsRepository.endTrip(tripLocationInfo)
    }

    fun cancelCurrentTrip() {
        tripsRepository.cancelCurrentTrip()
    }

    fun transferTrip() {
        tripsRepository.transferTrip()
    }

    fun updateCurrentTripDeviceInfo(currentTripDeviceInfo: DTODeviceTripStatusInfo) {
        this.currentTripDeviceInfo.value = currentTripDeviceInfo
    }

    fun updateOnEndOfTripLocation(value: Boolean) {
        onFinishTripLocation.value = value
    }

    fun loadCurrentTripPathPoints() {
        routesRepository.loadCurrentPathPoints()
    }

    fun loadPointsOfInterest() {
        pointsOfInterestRepository.loadPointsOfInterest()
    }

    fun postNextPointOfInterestRemainingTime(remainingTimeInMinutes: Int?) {
        // Setting value directly means this and the other update methods must run on the main
        // thread.
        nextPointOfInterestRemainingTime.value = remainingTimeInMinutes
    }

}
