/*
 * Room entity for one passenger boarding event: its date, passenger number, optional passenger id
 * and name, event type, embedded position, address and a sync flag. The listed converters store
 * the Date and BoardingEventType fields. Only address and sync are mutable, so these two can
 * change after the row is created.
 */
package com.midetor.movi.model

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.midetor.movi.db.configuration.BoardingEventTypeConverter
import com.midetor.movi.db.configuration.DateConverter
import com.midetor.movi.dtos.shared.DTOPointPosition
import com.midetor.movi.model.enums.BoardingEventType

import java.util.Date

/**
 * This is a plain class, not a data class, so two instances with equal fields are still unequal
 * and there is no copy(). The embedded position adds its own columns to this table.
 */
@Entity(tableName = "record_passenger_event")
@TypeConverters(DateConverter::class, BoardingEventTypeConverter::class)
class RecordPassengerEvent(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "record_passenger_event_id") @NonNull val recordPassengerEventId: Int,
    @ColumnInfo(name = "recording_date") @NonNull val eventDate: Date,
    @ColumnInfo(name = "passenger_number") val passengerNumber: String,
    @ColumnInfo(name = "passenger_id") val passengerId: Int?,
    @ColumnInfo(name = "passenger_name") val passengerName: String?,
    @ColumnInfo(name = "event_type") @NonNull val eventType: BoardingEventType,
    @Embedded val eventPosition: DTOPointPosition,
    @ColumnInfo(name = "address") @NonNull var address: String,
    @ColumnInfo(name = "sync") @NonNull var sync: Boolean
) {
    /**
     * A new event recorded on this device: its id is generated on insert and it is not synced yet.
     */
    constructor(recordingDate: Date, passengerNumber: String, eventType: BoardingEventType, position: DTOPointPosition, address: String) :
        this(0, recordingDate, passengerNumber, null, null, eventType, position, address, false)
}
