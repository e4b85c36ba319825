/*
 * Reports whether the bearing between fixes has swung by more than 40 degrees from a reference
 * bearing, which is refreshed at most once every 3 seconds. transportIsTurning takes the bearing
 * from the current fix to the stored reference fix. It replaces the reference bearing and fix when
 * they are missing or older than 3000 ms, then compares the new bearing with the reference.
 */
package com.midetor.movi.services.locationupdates.pulse_sender

import android.location.Location
import android.util.Log
import com.midetor.movi.dtos.trips.pulses.BearingInfo
import java.util.Date

class TurningChecker {
    private var lastBearingInfo: BearingInfo? = null
    private var lastLocation: Location? = null
    private var currentBearing: Float = 0.0f
    private val updateBearingFrequencyRange: Int = 3000

    //Max bearing variation on degrees
    private var bearingMaxVariationOnDegrees: Int = 40

    fun transportIsTurning(currentLocation: Location): Boolean {
        if(lastLocation == null) lastLocation = currentLocation

        // On the first call lastLocation is this same fix.
        currentBearing = currentLocation.bearingTo(lastLocation)

        // When the reference is refreshed here, its bearing equals currentBearing, so that call
        // always returns false.
        if(lastBearingOutdated()) {
            lastBearingInfo = BearingInfo(currentBearing, Date())
            lastLocation = currentLocation
        }

        return bearingVariationIsNotOverValue()
    }

    private fun bearingVariationIsNotOverValue(): Boolean {
        Log.d("Bearing", "Last bearing ${lastBearingInfo!!.bearing}")
        Log.d("Bearing", "New bearing$currentBearing")
        // The angle between the two bearings, either way and across ±180, compared with 40 degrees.
        val variation = Math.abs(currentBearing - lastBearingInfo!!.bearing) % 360
        // For example, with 170 and -170: |340| % 360 = 340 and min(340, 20) = 20, which is not
        // over 40, so there is no turn.
        return minOf(variation, 360 - variation) > bearingMaxVariationOnDegrees
    }

    private fun lastBearingOutdated(): Boolean {
        return if(lastBearingInfo == null) {
            true
        } else {
            val millisecondsDifference: Long = Date().time - lastBearingInfo!!.date.time
            millisecondsDifference > updateBearingFrequencyRange
        }
    }
}
