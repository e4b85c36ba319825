/*
 * Passes each fragment call straight to BLPassengerEvents and exposes that object's LiveData
 * instances directly. As a result, fragment observers receive whatever the business layer posts.
 * The view model keeps no state of its own.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.boardings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midetor.movi.business_logic.boardings_leavings.BLPassengerEvents
import com.midetor.movi.dtos.boardings.DTOPassengerRecord
import com.midetor.movi.model.RecordPassengerEvent
import com.midetor.movi.utilities.SingleLiveEvent
import com.midetor.movi.utilities.data_estatus.Resource

import javax.inject.Inject

class RecordBoardingViewModel @Inject constructor(private val blPassengerEvents: BLPassengerEvents) :
    ViewModel() {
    /**
     * Assigned once at construction from the business object, so observing these fields means
     * observing the business layer's own LiveData.
     */
    var recordEventState: SingleLiveEvent<Resource<RecordPassengerEvent>> = blPassengerEvents.eventRecordState
    var syncState: MutableLiveData<Boolean> = blPassengerEvents.syncing
    var currentPassengersOnBoardingCount: MutableLiveData<Int> = blPassengerEvents.currentPassengersOnBoardingCount

    fun handlePassengerRecordEvent(passengerEventRecord: DTOPassengerRecord) {
        blPassengerEvents.handlePassengerEvent(passengerEventRecord)
    }

    fun syncEvents() {
        blPassengerEvents.syncPassengersEvents()
    }

    fun setConnectedValue(connected: Boolean) {
        // Written straight into the business object as a plain flag, with no LiveData involved.
        blPassengerEvents.connected = connected
    }

    fun getRecordsWithoutAddress(): List<RecordPassengerEvent> {
        return blPassengerEvents.getRecordsWithoutAddress()
    }

    fun updateRecords(eventRecords: List<RecordPassengerEvent>) {
        blPassengerEvents.updateRecords(eventRecords)
    }

    /**
     * Asks the business layer to recompute the count, which is then published through
     * currentPassengersOnBoardingCount.
     */
    fun updatePassengersOnBoardingCount() {
        blPassengerEvents.updatePassengersOnBoardingCount()
    }
}
