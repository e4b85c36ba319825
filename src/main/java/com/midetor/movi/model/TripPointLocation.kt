package com.midetor.movi.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.midetor.movi.db.configuration.DateConverter
import java.util.Date

/**
 * Room entity stored in trip_point_location. Date fields go through DateConverter. An id of 0 on
 * insert lets Room generate the key.
 */
@Entity(tableName = "trip_point_location")
@TypeConverters(DateConverter::class)
data class TripPointLocation(
    @PrimaryKey(autoGenerate = true)
    val tripPointLocationId: Int,

    @ColumnInfo(name = "registration_date")
    val registrationDate: Date,
    val latitude: Double,

    val longitude: Double,
    val bearing: Int,
    val speed: Int,
    val sync: Boolean
) {
}
