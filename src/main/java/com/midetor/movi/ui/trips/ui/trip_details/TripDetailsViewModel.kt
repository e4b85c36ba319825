/*
 * Holds the selected trip and exposes the repository's path and boardings LiveData for the details
 * screen. Both LiveData objects are taken from the repository once, at construction, so observers
 * see whatever the repository later posts into them after selectTrip triggers a load.
 */
package com.midetor.movi.ui.trips.ui.trip_details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midetor.movi.dtos.boardings.DTOTripPassengerBoardingInfo
import com.midetor.movi.dtos.shared.DTOPointPosition
import com.midetor.movi.model.Trip
import com.midetor.movi.repositories.TripDetailsRepository

import javax.inject.Inject

class TripDetailsViewModel @Inject constructor(private val repository: TripDetailsRepository) : ViewModel() {
    var trip: Trip? = null
    val tripPath: MutableLiveData<List<DTOPointPosition>> = repository.getTripPath()
    val tripBoardings: MutableLiveData<List<DTOTripPassengerBoardingInfo>> = repository.getTripBoardings()

    fun selectTrip(trip: Trip) {
        // The trip is stored before the load is requested, so it can already be read when results
        // are posted.
        this.trip = trip
        repository.loadTripInfo(trip.tripId)
    }
}
