/*
 * Room DAO over the record_passenger_event table of boarding and leaving events. Reads serve
 * observation, sync and counting, while writes are single inserts, sync marks and transactional
 * batch helpers that run several generated calls as one unit.
 */
package com.midetor.movi.db.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.midetor.movi.dtos.boardings.DTOBoardingAndLeavingEvent
import com.midetor.movi.model.RecordPassengerEvent

@Dao
interface PassengerRecordEventsDao {

    /**
     * The LiveData re-emits the whole list, newest first, each time the table changes.
     */
    @Query("SELECT * FROM record_passenger_event ORDER BY recording_date DESC")
    fun getAllPassengersEvents():LiveData<List<RecordPassengerEvent>>

    @Query("SELECT * FROM record_passenger_event WHERE sync = 0")
    fun getEventsNotSync(): Array<RecordPassengerEvent>

    /**
     * 0 here and 1 below are the stored value fields of BoardingEventType, as written by
     * BoardingEventTypeConverter.
     */
    @Query("SELECT COUNT(record_passenger_event_id) FROM record_passenger_event WHERE event_type = 0")
    fun getBoardingsCount(): Int

    @Query("SELECT COUNT(record_passenger_event_id) FROM record_passenger_event WHERE event_type = 1")
    fun getLeavingsCount(): Int

    @Query("SELECT * FROM record_passenger_event WHERE address = '' AND sync = 0")
    fun getRecordsNotSyncWithoutAddress(): MutableList<RecordPassengerEvent>

    /**
     * There is no ORDER BY, so callers taking the last element depend on SQLite's row order.
     */
    @Query("SELECT * FROM record_passenger_event WHERE passenger_number = :passengerNumber")
    fun getEventsForPassenger(passengerNumber: String): MutableList<RecordPassengerEvent>

    @Insert
    fun insertPassengerRecordEvent(recordPassengerEvent: RecordPassengerEvent)

    @Update
    fun updatePassengerRecordEvent(recordPassengerEvent: RecordPassengerEvent)

    /**
     * Marks every event of that passenger, already synced or not.
     */
    @Query("UPDATE record_passenger_event SET sync = 1 WHERE passenger_number = :passengerNumber")
    fun markRecordAsSync(passengerNumber: String)

    @Query("UPDATE record_passenger_event SET sync = 1 WHERE record_passenger_event_id IN (:eventsIds) ")
    fun markEventsAsSync(eventsIds: MutableList<Int>)

    @Query("DELETE FROM record_passenger_event")
    fun deleteAll()

    /**
     * All updates run in one transaction, so a failure rolls back the whole batch.
     */
    @Transaction
    fun updateEventRecords(recordPassengerEvents: List<RecordPassengerEvent>) {
        recordPassengerEvents.forEach { updatePassengerRecordEvent(it) }
    }

    @Transaction
    fun insertBoardingsEvents(boardings: List<RecordPassengerEvent>) {
        // The passed objects are flagged synced before insert, so getEventsNotSync skips these
        // rows.
        boardings.forEach {
            it.sync = true
            insertPassengerRecordEvent(it)
        }
    }

    @Transaction
    fun insertBoardingAndLeavingRecord(boardingAndLeavingEvent: DTOBoardingAndLeavingEvent){
        // Boarding goes in before leaving, and the transaction stores both rows or neither.
        insertPassengerRecordEvent(boardingAndLeavingEvent.boardingEvent)
        insertPassengerRecordEvent(boardingAndLeavingEvent.leavingEvent)
    }
}
