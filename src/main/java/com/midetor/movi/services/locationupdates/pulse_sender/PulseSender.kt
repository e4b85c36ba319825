/*
 * Decides, for each location fix, whether to record a trip point, and records it through the
 * repository. checkPulseStatus runs shouldSendPulse, which stores the fix with the current time,
 * refreshes the time elapsed since the last recorded pulse and applies time, distance and turning
 * rules. When those rules pass, sendTransportPulse records the transport state and keeps the fix
 * as the new last pulse. Each fix is judged against the pulse last kept by the same instance.
 */
package com.midetor.movi.services.locationupdates.pulse_sender

import android.location.Location
import com.midetor.movi.dtos.map.DTOTrackPointPosition
import com.midetor.movi.dtos.map.DTOTransportState
import com.midetor.movi.repositories.TripPointsRepository
import java.util.Date
import javax.inject.Inject

class PulseSender @Inject constructor(private val tripsPointsRepository: TripPointsRepository) {
    private var currentLocation: DTOTrackPointPosition? = null
    private var lastPulseSent: DTOTrackPointPosition? = null
    /**
     * Milliseconds between the latest fix and the last pulse; stays 0 until a first pulse has been
     * kept.
     */
    private var differenceOnTimeFromLastPulse: Long = 0
    private var turningChecker: TurningChecker = TurningChecker()
    private val maximumPulseDistanceInMeters: Int = 300
    private val minimalPulseFrequencyInMilliSeconds: Int = 10000
    private val maximumPulseFrequencyInMilliSeconds: Int = 50000

    /**
     * Passed to the repository with each recorded position; callers set it from outside.
     */
    var networkConnected: Boolean = true

    fun checkPulseStatus(currentLocation: Location, transportState: DTOTransportState) {
        if(shouldSendPulse(currentLocation)) {
            sendTransportPulse(transportState, currentLocation)
        }
    }

    fun syncPulses() {
        tripsPointsRepository.syncTripPoints()
    }

    private fun sendTransportPulse(transportState: DTOTransportState, currentLocation: Location) {
        // The repository receives only the transport state and the connectivity flag; the fix
        // itself is kept only locally as the last pulse.
        tripsPointsRepository.recordTripPosition(transportState, networkConnected)
        saveLastPulse(currentLocation)
    }

    private fun shouldSendPulse(currentLocation: Location): Boolean {
         this.currentLocation = DTOTrackPointPosition(
             currentLocation,
             Date()
         )

        calculateDifferenceInTimeFromLastPulse()

        // The first fix always sends. After that, more than 50 s always sends; otherwise more than
        // 300 m or a turn sends only after more than 10 s. For example, 12 s and 350 m sends,
        // while 8 s and 350 m does not. Because || short-circuits, the turning checker runs only
        // when the distance rule fails, so its bearing state updates only on those calls.
        return lastPulseSent == null || lastPulseIsOverTime() ||
                ( ( lastPulseIsOverDistance() || transportIsTurning(currentLocation) ) && pulseDoesExceedMinimalFrequency() )
    }

    private fun calculateDifferenceInTimeFromLastPulse() {
        if(lastPulseSent != null) {
            differenceOnTimeFromLastPulse = currentLocation!!.date.time - lastPulseSent!!.date.time
        }
    }

    private fun saveLastPulse(currentLocation: Location) {
        lastPulseSent = DTOTrackPointPosition(currentLocation, Date())
    }

    private fun pulseDoesExceedMinimalFrequency(): Boolean {
        return differenceOnTimeFromLastPulse > minimalPulseFrequencyInMilliSeconds;
    }

    private fun transportIsTurning(currentLocation: Location): Boolean {
        return turningChecker.transportIsTurning(currentLocation)
    }

    private fun lastPulseIsOverTime(): Boolean {
        return differenceOnTimeFromLastPulse > maximumPulseFrequencyInMilliSeconds
    }

    private fun lastPulseIsOverDistance(): Boolean {
        return currentLocation!!.location.distanceTo(lastPulseSent!!.location) > maximumPulseDistanceInMeters
    }
}
