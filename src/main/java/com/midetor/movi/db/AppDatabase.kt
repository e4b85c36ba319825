/*
 * Room database over four entity tables, handing out one DAO per table group; Room generates the
 * concrete class behind these abstract methods.
 */
package com.midetor.movi.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.midetor.movi.db.daos.PassengerRecordEventsDao
import com.midetor.movi.db.daos.PointsOfInterestDAO
import com.midetor.movi.db.daos.TripPointsDao
import com.midetor.movi.db.daos.TripsDao
import com.midetor.movi.model.CurrentActiveTrip
import com.midetor.movi.model.PointOfInterest
import com.midetor.movi.model.RecordPassengerEvent
import com.midetor.movi.model.TripPointLocation

/**
 * Version 18 with exportSchema off means no schema file is written, and any change to an entity's
 * columns requires raising this version or Room rejects the existing database.
 */
@Database(entities = [TripPointLocation::class, RecordPassengerEvent::class, CurrentActiveTrip::class, PointOfInterest::class], version = 18, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun tripPointsDao(): TripPointsDao

    abstract fun tripsDao(): TripsDao

    abstract fun passengerRecordEventsDao(): PassengerRecordEventsDao

    abstract fun pointsOfInterestDao(): PointsOfInterestDAO
}
