package com.midetor.movi.repositories

import androidx.lifecycle.LiveData
import com.midetor.movi.api.PointsOfInterestService
import com.midetor.movi.db.daos.PointsOfInterestDAO
import com.midetor.movi.model.PointOfInterest
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Repository to sync the points of interest in the server and the local database
 */
@Singleton
class PointsOfInterestRepository @Inject constructor(private val pointsOfInterestService: PointsOfInterestService, private val pointsOfInterestDAO: PointsOfInterestDAO) {

    /**
     * Both streams come straight from the DAO, and loadPointsOfInterest only rewrites the table
     * behind them.
     */
    val pointsOfInterest: LiveData<List<PointOfInterest>> = pointsOfInterestDAO.getPointsOfInterest()

    val nextPointOfInterest: LiveData<PointOfInterest?> = pointsOfInterestDAO.getNextPointOfInterest()

    fun loadPointsOfInterest(){
        pointsOfInterestService.getPointsOfInterestForCurrentTrip().enqueue(object: Callback<List<PointOfInterest>>{
            override fun onResponse(call: Call<List<PointOfInterest>>, response: Response<List<PointOfInterest>>) {
                if(response.isSuccessful){
                    // The server list replaces the local one. Delete runs before insert so no old
                    // rows survive. A null body on success throws at the next line, and a failed
                    // call leaves local rows untouched.
                    pointsOfInterestDAO.deletePointsOfInterest()
                    pointsOfInterestDAO.insertPointsOfInterest(response.body()!!)
                }
            }

            override fun onFailure(call: Call<List<PointOfInterest>>, t: Throwable) {
                // Can't load the points of interest
            }

        })
    }


    /**
     * Call this method when the enter time of the point of interest needs to be setted
     */
    fun setPointOfInterestEnterTime(connected: Boolean, pointOfInterestId: Int) {
        // An unknown id is ignored. Only the first enter time is kept, so repeated calls keep the
        // original time.
        val pointOfInterest = pointsOfInterestDAO.getPointOfInterestCheck(pointOfInterestId)
        if (pointOfInterest != null && pointOfInterest.enterTime == null) {
            pointOfInterest.enterTime = Date()
            updatePointOfInterestInfo(connected, pointOfInterest)
        }
    }

    /**
     * Call this method when the leaving time of the point of interest needs to be setted
     */
    fun setPointOfInterestLeavingTime(connected: Boolean, pointOfInterestId: Int) {
        // As with enter time, only the first leaving time is recorded.
        val pointOfInterest = pointsOfInterestDAO.getPointOfInterestCheck(pointOfInterestId)
        if (pointOfInterest != null && pointOfInterest.leavingTime == null) {
            pointOfInterest.leavingTime = Date()
            updatePointOfInterestInfo(connected, pointOfInterest)
        }
    }

    /**
     * Updates the local information of a point of interest and if there is connection  with the server then send the information to the server
     */
    private fun updatePointOfInterestInfo(connected: Boolean, pointOfInterest: PointOfInterest) {
        // The row is saved as unsynced before any upload, so an offline or failed send stays
        // pending for syncOfflineCheckedPointsOfInterest.
        pointOfInterest.sync = false
        pointsOfInterestDAO.updatePointOfInterestCheck(pointOfInterest)

        if (connected){
            pointsOfInterestService.updatePointOfInterestCheckInfo(pointOfInterest).enqueue(object: Callback<Void>{
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // The flag follows the server answer, so a non-2xx response keeps the row
                    // unsynced.
                    pointOfInterest.sync = response.isSuccessful
                    pointsOfInterestDAO.updatePointOfInterestCheck(pointOfInterest)
                }

                // On failure the row stays unsynced from the earlier save.
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // Can't set the information of the point of interest, enter and/or leaving time if needed
                }

            })
        }

    }

    /**
     * Call this method when there is connection with the server to send the offline points of interest checks
     */
    fun syncOfflineCheckedPointsOfInterest(){
        val pointsOfInterestCheckedNotSync = pointsOfInterestDAO.getPointsOfInterestCheckedNotSync()
        // No request is sent when nothing is pending.
        if (pointsOfInterestCheckedNotSync.any()){
            pointsOfInterestService.syncCheckPointsOfInterest(pointsOfInterestCheckedNotSync).enqueue(object: Callback<Void>{
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful){
                        // Rows are marked synced only after a successful response. Any failure
                        // leaves them for the next call.
                        pointsOfInterestDAO.markPointsOfInterestSync()
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // Can't set the information of the points of interest, enter and/or leaving time if needed
                }

            })
        }
    }

    /**
     * Call this method to deletes the local points of interest
     */
    fun deletePointsOfInterest() {
        pointsOfInterestDAO.deletePointsOfInterest()
    }
}
