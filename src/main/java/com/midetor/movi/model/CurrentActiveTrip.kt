/*
 * Persists one active trip as a Room row in current_active_trip, keyed by trip_id. Dates and the
 * TripMode enum pass through DateConverter and TripModeConverter to and from the database. The
 * fields of startedLocationInfo become columns of this same row. Properties without ColumnInfo use
 * their own names as column names. status is not stored but recomputed from the dates and transfer
 * code on every read.
 */
package com.midetor.movi.model

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.midetor.movi.db.configuration.DateConverter
import com.midetor.movi.db.configuration.TripModeConverter
import com.midetor.movi.dtos.trips.DTOTripLocationInfo
import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.model.enums.TripStatus
import java.util.Date

@Entity(tableName = "current_active_trip")
@TypeConverters(DateConverter::class, TripModeConverter::class)
data class CurrentActiveTrip(
    @PrimaryKey @ColumnInfo(name = "trip_id") @NonNull val tripId: Int,
    @ColumnInfo(name = "trip_number") val tripNumber: String,
    @ColumnInfo(name = "transport_id") val transportId: Int,
    @ColumnInfo(name = "created_at") val createdAt: Date,
    @ColumnInfo(name = "start_date") val startDate: Date?,
    @ColumnInfo(name = "end_date") val endDate: Date?,
    @ColumnInfo(name = "route_id") val routeId: Int,
    @ColumnInfo(name = "route_name") val routeName: String?,
    @Embedded val startedLocationInfo: DTOTripLocationInfo,
    val transportNumber: String,
    val tripMode: TripMode,
    @ColumnInfo(name = "sub_account_id") val subAccountId: Int,
    @ColumnInfo(name = "account_id") val accountId: Int,
    val subAccountName: String,
    @ColumnInfo(name = "route_duration") val routeDuration: Int?,
    @ColumnInfo(name = "request_transfer_code") val requestTransferCode: String?
) {
    // Status derived from the trip's dates and any pending transfer request
    val status: TripStatus get() {

        // The first matching branch wins, so an endDate outranks a pending transfer code, which
        // outranks startDate; e.g. a started trip with a code set reports ForTransfer.
        return when {
            endDate != null -> TripStatus.Finished
            requestTransferCode != null -> TripStatus.ForTransfer
            startDate != null -> TripStatus.Started
            else -> TripStatus.Created
        }

    }
}
