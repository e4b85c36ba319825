/*
 * Turns each fused location fix during a trip into a transport state snapshot with position,
 * bearing, computed speed, trip details and passenger count. It broadcasts a device trip status
 * inside the app, sends the snapshot to a SignalR hub when connected, and hands it to the pulse
 * sender while pulses are enabled. setCurrentTripInfo must run before the first location result
 * arrives. The network callbacks keep the pulse sender's connectivity flag current, and a flag
 * stops a second hub connection attempt from overlapping a pending one.
 */
package com.midetor.movi.services.locationupdates

import android.app.Application
import android.content.Intent
import android.location.Location
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionState
import com.midetor.movi.dtos.map.DTOMapSubAccountInfo
import com.midetor.movi.dtos.map.DTOTrackPointPosition
import com.midetor.movi.dtos.map.DTOTransportLocationInfo
import com.midetor.movi.dtos.map.DTOTransportState
import com.midetor.movi.dtos.trips.DTODeviceTripStatusInfo
import com.midetor.movi.model.CurrentActiveTrip
import com.midetor.movi.model.enums.TripStatus
import com.midetor.movi.receivers.NetworkStateReceiver
import com.midetor.movi.services.locationupdates.pulse_sender.PulseSender
import com.midetor.movi.utilities.phone_info.isNetworkAvailable
import io.reactivex.observers.DisposableCompletableObserver
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt

class TransportUpdateLocationCallBack @Inject constructor(
    private val hub: HubConnection,
    private val application: Application,
    private val pulseSender: PulseSender
) : LocationCallback(), NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * getTransportState reads this on every result, so it throws if no trip has been set yet.
     */
    private lateinit var currentTripInfo: CurrentActiveTrip
    private var currentPassengersCount = 0
    /**
     * This is the previous fix and its time, which getSpeed uses as the start of the measured
     * interval; it is replaced after every result.
     */
    private var lastPointPosition: DTOTrackPointPosition? = null

    private var shouldSendPulseLocationToServer = false
    /**
     * This flag is cleared on both completion and error, so a failed start lets the next location
     * result try again.
     */
    private var isTryingToConnect = false

    private var locationAvailable = true
    private var lastLocation: Location? = null

    init {
        // This seeds the pulse sender's connectivity flag at construction; later changes come only
        // from networkAvailable and networkUnavailable.
        pulseSender.networkConnected = application.applicationContext.isNetworkAvailable()
    }

    fun setCurrentTripInfo(currentActiveTrip: CurrentActiveTrip) {
        this.currentTripInfo = currentActiveTrip
        // Only a Started trip turns pulses on here; any other status leaves the flag as it was.
        if (this.currentTripInfo.status == TripStatus.Started) {
            this.shouldSendPulseLocationToServer = true
        }
    }

    override fun onLocationResult(locationResult: LocationResult?) {
        this.lastLocation = locationResult?.lastLocation

        // Speed is measured against lastPointPosition here, before sendLocationUpdateToServer
        // replaces it with the current fix.
        val resultLocation = this.getTransportState(locationResult?.lastLocation)

        sendUpdateLocationToReceivers(resultLocation.transportLocationInfo.speed)

        // Reconnection is attempted only from location results; this update reaches the hub only
        // if the connection is already up.
        if (!deviceIsConnectedWithServer() && !isTryingToConnect) this.connect()

        sendLocationUpdateToServer(resultLocation)
    }

    override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
        // A null availability counts as unavailable, and receivers get speed 0 along with the
        // flag.
        locationAvailable = locationAvailability?.isLocationAvailable ?: false

        sendUpdateLocationToReceivers(0)
        super.onLocationAvailability(locationAvailability)
    }

    override fun networkAvailable() {
        pulseSender.networkConnected = true
        // Once the network is back, pulses collected while offline are handed to syncPulses.
        pulseSender.syncPulses()
    }

    override fun networkUnavailable() {
        pulseSender.networkConnected = false
    }

    private fun connect() {
        isTryingToConnect = true
        hub.start().subscribeWith(object : DisposableCompletableObserver() {
            override fun onComplete() {
                isTryingToConnect = false
            }

            override fun onError(error: Throwable) {
                isTryingToConnect = false
            }
        })
    }

    fun activeSendPulseLocationToServer() {
        this.shouldSendPulseLocationToServer = true
    }

    fun deactivateSendingPulseLocationToServer() {
        this.shouldSendPulseLocationToServer = false
    }

    private fun sendLocationUpdateToServer(transportState: DTOTransportState) {
        // The current fix becomes the next speed reference whether or not anything is sent.
        savePoint(lastLocation)

        // Any exception from the hub send or the pulse sender is swallowed, so location handling
        // continues after a failed send.
        try {
            if (deviceIsConnectedWithServer()) {
                hub.send("updateTransportState", transportState)
            }

            if (shouldSendPulseLocationToServer) {
                pulseSender.checkPulseStatus(lastLocation!!, transportState)
            }
        } catch (e: Exception) {
            //nothing to handle
        }
    }

    private fun savePoint(location: Location?) {
        if (location != null) lastPointPosition = DTOTrackPointPosition(location, Date())
        else lastPointPosition = null
    }

    private fun sendUpdateLocationToReceivers(speed: Int) {
        val outgoingIntent = Intent(LocationUpdateService.ACTION_BROADCAST)

        outgoingIntent.putExtra(
            LocationUpdateService.EXTRA_DEVICE_TRIP_STATUS,
            DTODeviceTripStatusInfo(
                lastLocation,
                deviceIsConnectedWithServer(),
                speed,
                locationAvailable
            )
        )

        LocalBroadcastManager.getInstance(application).sendBroadcast(outgoingIntent)
    }

    /**
     * The !! throws when the result carries no last location; bearing is truncated to whole
     * degrees.
     */
    private fun getTransportState(location: Location?): DTOTransportState {
        val transportState = DTOTransportState(
            currentTripInfo.transportId,
            currentTripInfo.transportNumber,
            DTOTransportLocationInfo(
                location!!.latitude,
                location.longitude,
                location.bearing.toInt(),
                getSpeed(location)
            ),
            currentTripInfo,
            DTOMapSubAccountInfo(currentTripInfo.subAccountId, currentTripInfo.subAccountName),
            Date(),
            currentPassengersCount
        )
        return transportState
    }

    private fun deviceIsConnectedWithServer(): Boolean {
        // An identity comparison on an enum constant gives the same result as equals.
        return hub.connectionState === HubConnectionState.CONNECTED
    }

    // Speed in km/h, measured from the last saved point to now
    private fun getSpeed(location: Location?): Int {
        var result = 0

        if (location != null && lastPointPosition != null) {
            // For example, 500 m covered in 60 s gives 0.5 km over 1/60 h, so the result is 30
            // km/h.
            val distance = (lastPointPosition!!.location.distanceTo(location) / 1000).toFloat()
            val time =
                ((Date().time - lastPointPosition!!.date.time) / 1000f) / 3600f

            val speed = distance / time

            // Zero elapsed time with zero distance gives NaN and a result of 0; with positive
            // distance it gives Infinity, which roundToInt maps to Int.MAX_VALUE.
            if (!speed.isNaN()) result = speed.roundToInt()
        }

        return result
    }

    fun updatePassengerCount(passengerCount: Int) {
        // The count is copied into every later transport state.
        this.currentPassengersCount = passengerCount
    }
}
