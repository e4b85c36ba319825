/*
 * Records passenger boarding and leaving events, either straight into Room through
 * PassengerRecordEventsDao or through the Retrofit services, as chosen by the caller's connected
 * flag. Each insert reports its outcome in recordPassengerState; on server success the returned
 * event is marked synced and stored locally. syncEvents later sends the DAO's unsynced events in
 * one batch, and every local write recomputes the on-board count. Because LiveData values are set
 * directly, the insert methods, syncEvents and updatePassengersOnBoardingCount must be called on
 * the main thread.
 */
package com.midetor.movi.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.midetor.movi.api.BoardingsWebService
import com.midetor.movi.api.PassengerEventsService
import com.midetor.movi.db.daos.PassengerRecordEventsDao
import com.midetor.movi.dtos.boardings.DTOBoardingAndLeavingEvent
import com.midetor.movi.model.RecordPassengerEvent
import com.midetor.movi.utilities.SingleLiveEvent
import com.midetor.movi.utilities.data_estatus.Resource
import com.midetor.movi.utilities.data_estatus.Status
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class BoardingsRepository @Inject constructor(
    private val passengerEventsService: PassengerEventsService,
    private val boardingsWebService: BoardingsWebService,
    private val passengerRecordEventsDao: PassengerRecordEventsDao
) {

    /**
     * Outcome of the latest insert call: success with the stored or server-returned event, or
     * error with the event the caller passed plus a message.
     */
    val recordPassengerState: SingleLiveEvent<Resource<RecordPassengerEvent>> = SingleLiveEvent()

    /**
     * Backed by the DAO's query and assigned once in init.
     */
    val currentPassengerEvents: LiveData<List<RecordPassengerEvent>>

    /**
     * Holds 0 only until init replaces it with the stored boardings minus leavings.
     */
    val currentPassengersOnBoardings = MutableLiveData(0);

    /**
     * True only while a syncEvents batch request is in flight.
     */
    val syncing = MutableLiveData(false);

    init {
        currentPassengerEvents = passengerRecordEventsDao.getAllPassengersEvents()

        // Seeds the on-board count from events already stored, before any network call.
        updatePassengersOnBoardingCount()
    }

    /**
     * Fetches the current trip's events and stores them; a failed or unsuccessful call is ignored,
     * so local rows and the count stay as they were.
     */
    fun loadBoardingsEvents() {
        boardingsWebService.getPassengerBoardingEventsForCurrentTrip().enqueue(object : Callback<List<RecordPassengerEvent>> {
            override fun onResponse(call: Call<List<RecordPassengerEvent>>, response: Response<List<RecordPassengerEvent>>) {

                if (response.isSuccessful && response.body() != null) {
                    passengerRecordEventsDao.insertBoardingsEvents(response.body()!!)

                    updatePassengersOnBoardingCount()
                }
            }

            override fun onFailure(call: Call<List<RecordPassengerEvent>>, t: Throwable) {

            }
        })
    }

    fun insertPassengerEvent(passengerEvent: RecordPassengerEvent, connected: Boolean) {

        // Offline path: the event is stored as given and reported as a success without contacting
        // the server.
        if (!connected) {
            passengerRecordEventsDao.insertPassengerRecordEvent(passengerEvent)
            recordPassengerState.value = Resource.success(passengerEvent)
            updatePassengersOnBoardingCount()
        } else {
            // Online path: nothing is written locally unless the server accepts the event.
            passengerEventsService.recordPassengerEvent(passengerEvent)
                .enqueue(object : Callback<RecordPassengerEvent> {
                    override fun onFailure(call: Call<RecordPassengerEvent>, t: Throwable) {
                        // Reports an error with the caller's event and the throwable's message; no
                        // local row is written.
                        recordPassengerState.value =
                            Resource(Status.ERROR, passengerEvent, t.message)
                    }

                    override fun onResponse(
                        call: Call<RecordPassengerEvent>,
                        response: Response<RecordPassengerEvent>
                    ) {
                        val event = response.body()

                        // The server's copy of the event, not the caller's, is published and
                        // stored.
                        if (response.isSuccessful) {
                            recordPassengerState.value = Resource.success(event!!)

                            // Stored as already synced, so the DAO's unsynced query will not pick
                            // it up for syncEvents.
                            event.sync = true
                            passengerRecordEventsDao.insertPassengerRecordEvent(event)
                            updatePassengersOnBoardingCount()

                        } else {
                            // The error message is the response's error body text, which may be
                            // null.
                            recordPassengerState.value =
                                Resource.error(passengerEvent, response.errorBody()?.string())
                        }
                    }
                })
        }
    }

    /**
     * Records a boarding and its leaving as one pair; recordPassengerState only ever carries the
     * boarding half.
     */
    fun insertBoardingAndLeavingEvent(
        boardingAndLeavingEvent: DTOBoardingAndLeavingEvent,
        connected: Boolean
    ) {

        if (!connected) {
            // Offline path: both events are stored together and success is reported at once.
            passengerRecordEventsDao.insertBoardingAndLeavingRecord(boardingAndLeavingEvent)
            recordPassengerState.value = Resource.success(boardingAndLeavingEvent.boardingEvent)
            updatePassengersOnBoardingCount()
        } else {
            passengerEventsService.recordBoardingAndLeavingEvent(boardingAndLeavingEvent)
                .enqueue(object : Callback<DTOBoardingAndLeavingEvent> {
                    override fun onFailure(call: Call<DTOBoardingAndLeavingEvent>, t: Throwable) {
                        recordPassengerState.value = Resource.error(
                            boardingAndLeavingEvent.boardingEvent,
                            t.message
                        )
                    }

                    override fun onResponse(
                        call: Call<DTOBoardingAndLeavingEvent>,
                        response: Response<DTOBoardingAndLeavingEvent>
                    ) {
                        val boardingAndLeavingRecord = response.body()

                        if (response.isSuccessful) {
                            recordPassengerState.value =
                                Resource.success(boardingAndLeavingRecord!!.boardingEvent)

                            // Both halves come back from the server, so both are marked synced
                            // before being stored.
                            boardingAndLeavingRecord.boardingEvent.sync = true
                            boardingAndLeavingRecord.leavingEvent.sync = true

                            passengerRecordEventsDao.insertBoardingAndLeavingRecord(
                                boardingAndLeavingRecord
                            )
                            updatePassengersOnBoardingCount()

                        } else {
                            // Unlike insertPassengerEvent, the error text here is the HTTP status
                            // message, not the error body.
                            recordPassengerState.value =
                                Resource.error(
                                    boardingAndLeavingEvent.boardingEvent,
                                    response.message()
                                )
                        }

                    }
                })
        }
    }

    /**
     * Sends all unsynced events in one request. Only the events echoed back in the response are
     * marked synced, so any the server leaves out stay pending for the next call. With no pending
     * events, no request is made and syncing is left unchanged.
     */
    fun syncEvents() {

        val events = passengerRecordEventsDao.getEventsNotSync()

        if (events.any()) {
            syncing.value = true
            passengerEventsService.syncPassengersEvents(events)
                .enqueue(object : Callback<Array<RecordPassengerEvent>> {
                    override fun onFailure(call: Call<Array<RecordPassengerEvent>>, t: Throwable) {
                        // A failed call clears the flag and leaves every event unsynced.
                        syncing.value = false
                    }

                    override fun onResponse(
                        call: Call<Array<RecordPassengerEvent>>,
                        response: Response<Array<RecordPassengerEvent>>
                    ) {
                        if (response.isSuccessful) {
                            val eventsSynced = response.body()

                            if (eventsSynced != null) {
                                for (eventRecord in eventsSynced) {
                                    eventRecord.sync = true
                                    passengerRecordEventsDao.updatePassengerRecordEvent(eventRecord)
                                }
                            }
                        }
                        // Cleared whether or not the response was successful or carried a body.
                        syncing.value = false
                    }
                })
        }
    }

    fun getEventsForPassenger(passengerNumber: String): List<RecordPassengerEvent> {
        return passengerRecordEventsDao.getEventsForPassenger(passengerNumber)
    }

    /**
     * Returns the DAO's events that are neither synced nor given an address; updateRecords can
     * then write them back.
     */
    fun getRecordsWithoutAddress(): List<RecordPassengerEvent> {
        return passengerRecordEventsDao.getRecordsNotSyncWithoutAddress()
    }

    fun updateRecords(eventRecords: List<RecordPassengerEvent>) {
        passengerRecordEventsDao.updateEventRecords(eventRecords)
    }

    /**
     * Recomputes the count from stored rows rather than adjusting it step by step; for example, 12
     * boardings and 5 leavings give 7. It is called from init and after every local write.
     */
    fun updatePassengersOnBoardingCount() {
        currentPassengersOnBoardings.value =
            passengerRecordEventsDao.getBoardingsCount() - passengerRecordEventsDao.getLeavingsCount()
    }
}
