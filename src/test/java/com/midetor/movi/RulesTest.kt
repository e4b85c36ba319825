/*
 * Unit checks of the rules beneath the trip screens: how a trip's status follows from its dates
 * and transfer code, how pulses are stored while offline, and when the turning checker reports a
 * turn. The pulse check swaps in an in-memory DAO and a service that fails on any call, so the
 * sender has to take the offline path.
 */
package com.midetor.movi

import android.location.Location
import com.midetor.movi.api.TripPointsService
import com.midetor.movi.db.daos.TripPointsDao
import com.midetor.movi.dtos.map.DTOMapSubAccountInfo
import com.midetor.movi.dtos.map.DTOTransportLocationInfo
import com.midetor.movi.dtos.map.DTOTransportState
import com.midetor.movi.dtos.shared.DTOPointPosition
import com.midetor.movi.dtos.trips.DTOTripLocationInfo
import com.midetor.movi.model.CurrentActiveTrip
import com.midetor.movi.model.TripPointLocation
import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.model.enums.TripStatus
import com.midetor.movi.repositories.TripPointsRepository
import com.midetor.movi.services.locationupdates.pulse_sender.PulseSender
import com.midetor.movi.services.locationupdates.pulse_sender.TurningChecker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The rules under the trip jobs that no screen shows alone. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * Builds trip 14 with only its start date, end date and transfer code varied; every other
     * field is fixed.
     */
    private fun trip(startDate: Date? = null, endDate: Date? = null, transferCode: String? = null) = CurrentActiveTrip(
        14, "TR-0014", 1, Date(), startDate, endDate, 1, "North morning",
        DTOTripLocationInfo(DTOPointPosition(0.0, 0.0), null, 0), "T-100", TripMode.BOARDINGS, 1, 1, "North Plant", 40, transferCode)

    @Test
    fun aTripsStatusComesFromItsEndThenItsTransferThenItsStart() {
        // Together the checks set the precedence: an end date wins over a transfer code, which
        // wins over a start date; with none of them the trip is Created.
        assertEquals(TripStatus.Created, trip().status)
        assertEquals(TripStatus.Started, trip(startDate = Date()).status)
        assertEquals(TripStatus.ForTransfer, trip(startDate = Date(), transferCode = "AB12CD").status)
        assertEquals(TripStatus.Finished, trip(startDate = Date(), endDate = Date(), transferCode = "AB12CD").status)
    }

    @Test
    fun offlinePulsesAreStoredWithTheFixSpeedAndTheNextWaitsForDistanceAndTime() {
        val stored = mutableListOf<TripPointLocation>()
        // Keeps inserted points in a plain list, so the test reads exactly what the repository
        // stored.
        val dao = object : TripPointsDao {
            override fun getAllTripPoints() = stored.toMutableList()
            override fun deleteAll() = stored.clear()
            override fun loadPointsNotSynchronized() = stored.filter { !it.sync }.toMutableList()
            override fun markAsSyncPoints(pointsIds: IntArray) {}
            override fun insertTripLocation(tripPointLocation: TripPointLocation) { stored += tripPointLocation }
        }
        val service = object : TripPointsService {
            // Any call to the server fails the test, showing the offline path never reaches the
            // network.
            override fun syncPulses(tripPointLocation: List<TripPointLocation>) = throw AssertionError("offline")
            override fun recordPulse(transportState: DTOTransportState) = throw AssertionError("offline")
        }
        val sender = PulseSender(TripPointsRepository(dao, service)).apply { networkConnected = false }
        fun fix(latitude: Double, speed: Int) {
            val location = Location("gps").apply { this.latitude = latitude; longitude = -99.1 }
            sender.checkPulseStatus(location, DTOTransportState(1, "T-100", DTOTransportLocationInfo(latitude, -99.1, 90, speed),
                trip(startDate = Date()), DTOMapSubAccountInfo(1, "North Plant"), Date(), 0))
        }

        // The first fix is stored at once with its own speed, the bearing of 90 passed in the
        // transport state, and sync false.
        fix(19.400, speed = 37)
        assertEquals(1, stored.size)
        assertEquals(37, stored[0].speed)
        assertEquals(90, stored[0].bearing)
        assertEquals(false, stored[0].sync)
        // 550 m on, but within 10 s of the last pulse
        fix(19.405, speed = 40)
        assertEquals(1, stored.size)
    }

    @Test
    fun turningIsABearingOver40DegreesFromTheReferenceTakenAtMostEvery3Seconds() {
        // The checker keeps its reference between calls, so each result depends on the calls
        // before it; the first call reports no turn.
        val checker = TurningChecker()
        fun at(latitude: Double, longitude: Double) = Location("gps").apply { this.latitude = latitude; this.longitude = longitude }
        assertEquals(false, checker.transportIsTurning(at(19.400, -99.100)))
        // seen from 19.401 the reference lies south (180 degrees), from 19.399 north (0 degrees)
        assertEquals(true, checker.transportIsTurning(at(19.401, -99.100)))
        assertEquals(false, checker.transportIsTurning(at(19.399, -99.100)))
        // from 19.400/-99.099 it lies west (-90 degrees): a turn the other way
        assertEquals(true, checker.transportIsTurning(at(19.400, -99.099)))
    }
}
