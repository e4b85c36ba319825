/*
 * Describes one trip as immutable data combined with its transport, route and sub-account details,
 * and derives the trip's lifecycle status from which of its dates are set.
 */
package com.midetor.movi.model

import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.model.enums.TripStatus
import java.util.Date

data class Trip(
    val tripId: Int,
    val tripNumber: String,
    val transportId: Int,
    val subAccountId: Int,
    val accountId: Int,
    val transport: String,
    val transportInternalNumber: String,
    val createdAt: Date,
    val startDate: Date?,
    val startAddress: String,
    val endAddress: String,
    val endDate: Date?,
    val distance: Double?,
    val mode: TripMode,
    val distanceKM: Double?,
    val routeId: Int,
    val routeName: String,
    val routeDuration: Int,
    val duration: String,
    val durationInMinutes: Int?,
    val boardingsCount: Int,
    val leavingsCount: Int,
    val transportCapacity: Int,
    val subAccount: String,
    val extraTrip: Boolean
) {
    /**
     * Recomputed on every read, not stored: a non-null endDate yields Finished even when startDate
     * is null; otherwise a non-null startDate gives Started, and neither gives Created.
     */
    val status: TripStatus get() = if (endDate != null) TripStatus.Finished else
        if (startDate != null) TripStatus.Started else TripStatus.Created
}
