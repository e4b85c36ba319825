package com.midetor.movi.db.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.midetor.movi.model.CurrentActiveTrip

@Dao
interface TripsDao {

    /**
     * The table is read as holding one current trip, so only the first row is returned, or null
     * when the table is empty.
     */
    @Query("SELECT * FROM current_active_trip LIMIT 1")
    fun getCurrentTripInfo(): CurrentActiveTrip?

    /**
     * REPLACE lets a trip with the same key overwrite the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCurrentTripInfo(currentActiveTrip: CurrentActiveTrip)

    @Query("DELETE FROM current_active_trip")
    fun deleteTripInfo()
}
