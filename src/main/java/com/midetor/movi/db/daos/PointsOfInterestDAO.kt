/*
 * Room DAO over point_of_interest, tracking each point's visit and sync state; LiveData queries
 * feed observers while list and single-row queries block the calling thread.
 */
package com.midetor.movi.db.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import androidx.room.Update
import com.midetor.movi.db.configuration.DateConverter
import com.midetor.movi.model.PointOfInterest

@Dao
@TypeConverters(DateConverter::class)
abstract class PointsOfInterestDAO {

    @Query("SELECT * FROM point_of_interest")
    abstract fun getPointsOfInterest(): LiveData<List<PointOfInterest>>

    @Query("SELECT * FROM point_of_interest WHERE sync = 0")
    abstract fun getPointsOfInterestCheckedNotSync(): MutableList<PointOfInterest>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM point_of_interest WHERE point_of_interest_id = :pointOfInterestId")
    abstract fun getPointOfInterestCheck(pointOfInterestId: Int): PointOfInterest?

    @Query("SELECT * FROM point_of_interest WHERE leaving_time IS NULL LIMIT 1")
    abstract fun getNextPointOfInterest():LiveData<PointOfInterest?>

    /**
     * REPLACE removes any row with the same primary key and inserts the new one, so re-inserting a
     * point overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPointOfInterest(pointOfInterestInfo: PointOfInterest)

    @Update
    abstract fun updatePointOfInterestCheck(pointOfInterest: PointOfInterest)

    @Query("DELETE FROM point_of_interest")
    abstract fun deletePointsOfInterest()

    /**
     * Flags every row synced, with no id filter.
     */
    @Query("UPDATE point_of_interest SET sync = 1")
    abstract fun markPointsOfInterestSync()

    @Transaction
    open fun insertPointsOfInterest( pointsOfInterest: List<PointOfInterest> ) {
        // Each incoming object is flagged synced before insert, and the transaction commits the
        // whole list or none of it.
        pointsOfInterest.forEach {
            it.sync = true
            insertPointOfInterest(it)
        }
    }
}
