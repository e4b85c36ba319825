/*
 * Records the vehicle's position as trip points and sends them to the server, using a local table
 * to hold points the server has not yet received. When connected, recordTripPosition sends a pulse
 * and stores the point, flagged as synchronized, only after a successful response. When offline,
 * it stores the point flagged as not synchronized. syncTripPoints later uploads all unsynchronized
 * points in one call and, if that succeeds, deletes every stored point.
 */
package com.midetor.movi.repositories

import com.midetor.movi.api.TripPointsService
import com.midetor.movi.db.daos.TripPointsDao
import com.midetor.movi.dtos.map.DTOTransportLocationInfo
import com.midetor.movi.dtos.map.DTOTransportState
import com.midetor.movi.model.TripPointLocation
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class TripPointsRepository @Inject constructor(
    private val tripPointsDao: TripPointsDao,
    private val tripPointsService: TripPointsService
) {
    /**
     * The caller decides connected; this method does not check the network itself.
     */
    fun recordTripPosition(transportState: DTOTransportState, connected: Boolean) {
        if (connected)
            tripPointsService.recordPulse(transportState).enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // Only a pulse the server accepted is stored. A non-2xx response stores
                    // nothing, the same as a failure.
                    if (response.isSuccessful)
                        tripPointsDao.insertTripLocation(
                            getCurrentTripLocationRecord(
                                transportState.transportLocationInfo,
                                true
                            )
                        )
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // A failed pulse is not recorded
                }

            })
        else
            tripPointsDao.insertTripLocation(
                getCurrentTripLocationRecord(
                    transportState.transportLocationInfo,
                    false
                )
            )
    }

    fun syncTripPoints() {
        val pointsNotSynchronized = getNotSynchronizedPulses()

        // With no pending points, no request is made at all.
        if (pointsNotSynchronized.any())
            tripPointsService.syncPulses(pointsNotSynchronized).enqueue(object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // Points the server has not taken stay stored for the next sync.
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // So do points it refused.
                    if (response.isSuccessful)
                        // Clears the whole table, including points that were already flagged as
                        // synchronized, not only the ones just uploaded.
                        tripPointsDao.deleteAll()
                }

            })
    }

    private fun getNotSynchronizedPulses(): List<TripPointLocation> =
        tripPointsDao.loadPointsNotSynchronized()

    /**
     * Builds a record stamped with the time of this call, not the time the position was measured;
     * sync marks whether the server already has the point.
     */
    private fun getCurrentTripLocationRecord(
        transportLocation: DTOTransportLocationInfo,
        sync: Boolean
    ) = TripPointLocation(
        0,
        Date(),
        transportLocation.latitude,
        transportLocation.longitude,
        transportLocation.bearing,
        transportLocation.speed,
        sync
    )
}
