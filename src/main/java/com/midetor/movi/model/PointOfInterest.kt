/*
 * Room entity for one point of interest, holding its name, stay time, an embedded position, actual
 * and scheduled enter and leave times, and a sync flag. The four times are nullable and mutable,
 * so a row can exist before they are set, and DateConverter maps them to columns.
 */
package com.midetor.movi.model

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.midetor.movi.db.configuration.DateConverter
import com.midetor.movi.dtos.shared.DTOPointPosition

import java.util.Date

/**
 * The embedded position's fields become columns of this table, so their names must not clash with
 * the columns declared here.
 */
@Entity(tableName = "point_of_interest")
@TypeConverters(DateConverter::class)
data class PointOfInterest(
    @PrimaryKey @ColumnInfo(name = "point_of_interest_id") @NonNull val routePointOfInterestId: Int,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "time_to_stay_in_point") val timeToStayInPoint: Int,
    @Embedded val position: DTOPointPosition,
    @ColumnInfo(name = "enter_time") var enterTime: Date?,
    @ColumnInfo(name = "leaving_time") var leavingTime: Date?,
    @ColumnInfo(name = "enter_schedule_time") var enterScheduleTime: Date?,
    @ColumnInfo(name = "leaving_schedule_time") var leavingScheduleTime: Date?,
    @ColumnInfo(name = "sync") var sync: Boolean
)
