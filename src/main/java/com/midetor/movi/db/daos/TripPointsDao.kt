/*
 * Room DAO for trip_point_location rows: points are inserted as recorded, unsynced ones read out,
 * then marked synced by id.
 */
package com.midetor.movi.db.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.midetor.movi.model.TripPointLocation

@Dao
interface TripPointsDao {

    @Query("SELECT * FROM trip_point_location")
    fun getAllTripPoints(): MutableList<TripPointLocation>

    @Query("DELETE FROM trip_point_location")
    fun deleteAll()

    @Query("SELECT * FROM trip_point_location WHERE sync  = 0")
    fun loadPointsNotSynchronized(): MutableList<TripPointLocation>

    /**
     * Only the listed ids change; an empty array updates nothing.
     */
    @Query("UPDATE trip_point_location SET sync = 1 WHERE tripPointLocationId IN (:pointsIds) ")
    fun markAsSyncPoints(pointsIds: IntArray)

    @Insert
    fun insertTripLocation(tripPointLocation: TripPointLocation)
}
