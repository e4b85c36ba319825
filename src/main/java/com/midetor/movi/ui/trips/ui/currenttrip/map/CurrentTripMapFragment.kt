/*
 * Shows the current trip on a map: a bus marker that follows the device, route icons and
 * point-of-interest markers, the next point of interest with its remaining minutes, and a
 * start-trip warning when the vehicle moves before the trip has started. Data flows from the
 * shared CurrentTripViewModel's LiveData into observers bound to the view lifecycle. The map
 * arrives asynchronously, so the path and point-of-interest observers are registered only in
 * onMapReady. The fragment computes the remaining time itself and posts it back to the view model,
 * which then drives the remaining-time label; a handler loop repeats this every minute.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.map

import android.location.Location
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.midetor.movi.R
import com.midetor.movi.di.Injectable
import com.midetor.movi.dtos.trips.DTODeviceTripStatusInfo
import com.midetor.movi.model.PointOfInterest
import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.model.enums.TripStatus
import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripViewModel
import com.midetor.movi.ui.trips.ui.currenttrip.map.route.PointOfInterestMarkerBuilder
import com.midetor.movi.ui.trips.ui.currenttrip.map.route.end_of_route.EndOfTripGeofenceManager
import com.midetor.movi.ui.trips.ui.currenttrip.utilities.ConfirmStartTripDialog
import com.midetor.movi.ui.trips.ui.utilities.getCurrentTripLocationInfo
import com.midetor.movi.utilities.data_estatus.Status
import com.midetor.movi.utilities.ui.confirmation_dialog.OnConfirmListener

import java.util.Date

import javax.inject.Inject

class CurrentTripMapFragment : Fragment(), Injectable, OnMapReadyCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var btnSatelliteView: ImageButton
    private lateinit var btnMapView: ImageButton

    private var map: GoogleMap? = null
    /**
     * Used only for the first camera move; later moves keep whatever zoom the map has.
     */
    private val defaultMapZoom = 16f

    /**
     * Set from the trip info; the warning dialog builder needs it non-null.
     */
    private var tripMode: TripMode? = null

    /**
     * Created on the first location update and only moved afterwards.
     */
    private var marker: Marker? = null

    private lateinit var currentTripViewModel: CurrentTripViewModel

    private lateinit var transportInMovementWarningDialog: DialogFragment
    /**
     * Latest speed from device info, compared against 5 by the warning check.
     */
    private var currentSpeed: Int = 0;
    private var showTransportInMovementWarning: Boolean = true;

    private lateinit var errorMediaPlayer: MediaPlayer

    private var tripStarted = false

    /**
     * Assigned only from device updates that carry a location; the start-trip confirmation reads
     * it, so at least one such update must come first.
     */
    private lateinit var lastLocation: Location

    /**
     * The minute timer posts to this handler, so clearing its queue stops the timer.
     */
    private val handler = Handler()

    /**
     * Latest next point from the view model; the remaining-time calculation and the marker builder
     * read it.
     */
    private var nextPointOfInterest: PointOfInterest? = null

    /**
     * Needs a context, which onActivityCreated sets, before the path-points observer creates the
     * end-of-trip geofence.
     */
    private val endOfTripGeofenceManager = EndOfTripGeofenceManager()

    companion object {
        fun newInstance(): CurrentTripMapFragment {
            return CurrentTripMapFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.current_trip_map_fragment, container, false)
        btnSatelliteView = view.findViewById(R.id.btnSatelliteView)
        btnSatelliteView.setOnClickListener({ v -> setSatelliteView() })

        btnMapView = view.findViewById(R.id.btnMapView)
        btnMapView.setOnClickListener { v -> setMapView() }

        // A new error sound is created for each view and released in onDestroyView.
        errorMediaPlayer = MediaPlayer.create(context, R.raw.error)

        return view
    }

    override fun onDestroyView() {
        // The player and the timer come again with the next view.
        errorMediaPlayer.release()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so fragments of the same activity share this view model
        // instance.
        currentTripViewModel =
            ViewModelProviders.of(activity!!, viewModelFactory).get(CurrentTripViewModel::class.java)
        val mapFragment: SupportMapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady is called later with the map; until then map stays null and map-dependent
        // code does nothing.
        mapFragment.getMapAsync(this)

        // Posts the first refresh at once, then one every minute.
        configureTimer();
        observeViewModel()

        endOfTripGeofenceManager.setManagerContext(context!!)
    }

    private fun observeViewModel() {
        observeCurrentTripInfo()
        observeCurrentTripStatus()
        observeCurrentTripDeviceInfo()
        observeNewPointOfInterest()
        observeNextPointOfInterestRemainingTime()
    }

    private fun observeCurrentTripInfo() {
        currentTripViewModel.currentTripInfo.observe(viewLifecycleOwner, { r ->
            if (r.status == Status.SUCCESS) {
                // Assigned before the dialog is built, because the builder dereferences it.
                tripMode = r.data?.tripMode
                showTripTypeIcon(r.data?.tripMode)
                requireView().findViewById<TextView>(R.id.txtRouteName).text =
                    r.data?.routeName
                // Each successful trip info builds a new dialog and replaces the previous
                // instance.
                transportInMovementWarningDialog = buildTransportInMovementDialog()
            }
        })
    }

    private fun observeCurrentTripStatus() {
        this.currentTripViewModel.currentTripStatus.observe(viewLifecycleOwner, { r ->
            this.tripStarted = r == TripStatus.Started
            if (this.tripStarted) {
                this.updateNextPointOfInterestRemainingTime()
            }
            if (r == TripStatus.Finished) {
                // Clearing the queue ends the self-reposting timer for this view.
                handler.removeCallbacksAndMessages(null)
            }
        })
    }

    private fun observeCurrentTripDeviceInfo() {
        currentTripViewModel.currentTripDeviceInfo.observe(viewLifecycleOwner, { t ->
            if (t.location != null) {
                lastLocation = t.location!!
                updateLocationUI(t)
            }
            currentSpeed = t.speed
            checkIfTransportIsMovingOnANotStartedTrip()
        })
    }

    private fun observeCurrentPointsOfInterest() {
        this.currentTripViewModel.currentPointsOfInterest.observe(viewLifecycleOwner, { points ->
            val poiMarkerBuilder = PointOfInterestMarkerBuilder(this.map, this.context!!)
            poiMarkerBuilder.addPointsOfInterest(points, this.nextPointOfInterest?.routePointOfInterestId)
        })
    }

    private fun observeNewPointOfInterest() {
        this.currentTripViewModel.nextPointOfInterest.observe(viewLifecycleOwner, { pointOfInterest ->
            this.nextPointOfInterest = pointOfInterest
            // Refreshes the remaining time at once rather than waiting for the next timer tick.
            this.updateNextPointOfInterestRemainingTime()
            pointOfInterest?.let {
                // Before entry the label names the next point; after entry it shows the time left
                // at the current point; a null point clears it.
                if (pointOfInterest.enterTime == null) {
                    requireView().findViewById<TextView>(R.id.txtNextPointOfInterest).text =
                        getString(R.string.next_point_of_interest, it.name)
                } else {
                    requireView().findViewById<TextView>(R.id.txtNextPointOfInterest).text =
                        getString(R.string.remaining_time_on_point_of_interest, it.name)
                }
            } ?: kotlin.run {
                requireView().findViewById<TextView>(R.id.txtNextPointOfInterest).text =
                    null
            }
        })
    }

    private fun observeNextPointOfInterestRemainingTime() {
        this.currentTripViewModel.nextPointOfInterestRemainingTime.observe(viewLifecycleOwner, { remainingTime ->
            remainingTime?.let {
                val txtRemainingTime = requireView().findViewById<TextView>(R.id.txtNextPoiRemainingTime)
                txtRemainingTime.text = getString(R.string.minutes, it)
                // Minutes are truncated, so 90 s left gives 1 and shows the boarding color, while
                // 59 s left gives 0 and already shows the leaving color.
                if (remainingTime > 0) {
                    txtRemainingTime.setTextColor(ContextCompat.getColor(context!!, R.color.boardingIconColor))
                } else {
                    txtRemainingTime.setTextColor(ContextCompat.getColor(context!!, R.color.leavingIconColor))
                }
            } ?: kotlin.run {
                requireView().findViewById<TextView>(R.id.txtNextPoiRemainingTime).text =
                    null
            }
        })
    }

    private fun observePathPoints() {
        // Requests the load before observing; the result arrives through the LiveData below.
        this.currentTripViewModel.loadCurrentTripPathPoints()
        this.currentTripViewModel.currentTripPathPoints.observe(viewLifecycleOwner, {
            it?.let {
                // A null or empty list draws nothing and creates no geofence.
                if (it.any()) {
                    val poiMarkerBuilder = PointOfInterestMarkerBuilder(this.map, this.context!!)
                    poiMarkerBuilder.addRouteIconsToMap(it)
                    // The last path point is treated as the end of the trip.
                    this.endOfTripGeofenceManager.createGeofenceForEndOfTrip(it.last())
                }
            }
        })
    }

    override fun onMapReady(gMap: GoogleMap?) {
        map = gMap
        // Panning is disabled so the camera stays on the bus as it moves.
        map!!.uiSettings.isScrollGesturesEnabled = false
        // Initial camera position until the first device location arrives
        map!!.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(31.7346121, -106.4503391),
                defaultMapZoom
            )
        )

        // Sets the button visibility for the map's initial type.
        toogleMapViewButtons()
        // Path points and points of interest are observed only once the map is ready, so the
        // marker builder receives a non-null map.
        observePathPoints()
        observeCurrentPointsOfInterest()
    }

    private fun updateLocationUI(currentTripStatusInfo: DTODeviceTripStatusInfo) {
        // Callers pass only infos whose location was checked as non-null.
        movePositionOnMap(currentTripStatusInfo.location!!)
    }

    private fun checkIfTransportIsMovingOnANotStartedTrip() {
        // Once the start dialog is confirmed, this flag stays false, so the warning never appears
        // again for this fragment instance.
        // The dialog is built once the trip info has come, so until then there is none to show.
        if (showTransportInMovementWarning && currentSpeed > 5 && !tripStarted &&
            ::transportInMovementWarningDialog.isInitialized) {
            // An existing dialog is only shown again while it is being removed
            if (transportInMovementWarningDialog.dialog != null) {
                if (transportInMovementWarningDialog.dialog?.isShowing!!)
                    return
                if (!transportInMovementWarningDialog.isRemoving)
                    return
            }
            // The sound plays each time the dialog is shown.
            errorMediaPlayer.start()
            transportInMovementWarningDialog.show(childFragmentManager, "Start_trip")
        }
    }

    private fun movePositionOnMap(location: Location) {
        // Location updates received before the map is ready move nothing.
        map?.let {
            val newBusPosition = LatLng(location.latitude, location.longitude);
            if (marker == null) {
                marker = it.addMarker(
                    MarkerOptions().position(newBusPosition)
                        .icon(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.bus_top_view_icon
                            )
                        )
                );
            } else {
                marker!!.position = newBusPosition;
            }
            // The camera follows the bus and rotates to the device's bearing.
            it.animateCamera(CameraUpdateFactory.newCameraPosition(this.buildCameraPosition(location, newBusPosition)))
        }
    }

    private fun buildCameraPosition(location: Location, latLng: LatLng): CameraPosition {
        return CameraPosition.builder()
            .bearing(location.bearing)
            .zoom(map!!.cameraPosition.zoom)
            .target(latLng)
            .build()
    }

    private fun setSatelliteView() {
        // Each setter then updates the buttons so that only the button for the other type is
        // visible.
        map?.mapType = GoogleMap.MAP_TYPE_SATELLITE
        toogleMapViewButtons()
    }

    private fun setMapView() {
        map?.mapType = GoogleMap.MAP_TYPE_NORMAL
        toogleMapViewButtons()
    }

    private fun toogleMapViewButtons() {
        // A tap before the map is ready changes nothing; onMapReady sets the buttons.
        if (map == null) return
        // Each map type offers the button that switches to the other type; any other type hides
        // both.
        if (map!!.mapType == GoogleMap.MAP_TYPE_NORMAL) {
            btnSatelliteView.visibility = View.VISIBLE
            btnMapView.visibility = View.GONE
        } else if (map!!.mapType == GoogleMap.MAP_TYPE_SATELLITE) {
            btnSatelliteView.visibility = View.GONE
            btnMapView.visibility = View.VISIBLE
        } else {
            btnSatelliteView.visibility = View.GONE
            btnMapView.visibility = View.GONE
        }
    }

    private fun showTripTypeIcon(tripMode: TripMode?) {
        // Shows the icon matching the mode; a null or other mode shows none.
        when (tripMode) {
            TripMode.BOARDINGS -> {
                val imgTripType = requireView().findViewById<ImageView>(R.id.boardingIconType)
                imgTripType.visibility = View.VISIBLE
            }
            TripMode.LEAVINGS -> {
                val imgTripType = requireView().findViewById<ImageView>(R.id.leavingIconType)
                imgTripType.visibility = View.VISIBLE
            }
            TripMode.FREE -> {
                val imgTripType = requireView().findViewById<ImageView>(R.id.freeIconType)
                imgTripType.visibility = View.VISIBLE
            }
            else -> {

            }
        }
    }

    private fun buildTransportInMovementDialog(): DialogFragment {
        val dialog = ConfirmStartTripDialog(
            this.tripMode!!,
            object : OnConfirmListener {
                override fun onConfirm() {
                    // After confirming, the warning is turned off for this fragment instance.
                    showTransportInMovementWarning = false
                    currentTripViewModel.startTrip(
                        getCurrentTripLocationInfo(
                            context!!, lastLocation
                        )!!
                    )
                }

                // Cancelling leaves the warning enabled, so a later speed update above 5 can show
                // the dialog again once it is being removed.
                override fun onCancel() {

                }
            },
            false
        )
        return dialog
    }

    private fun updateNextPointOfInterestRemainingTime() {
        val remainingTime = this.getRemainingTime()
        if (remainingTime != null) {
            // Converts milliseconds to whole minutes by truncation toward zero: 150,000 ms gives
            // 2, and -30,000 ms gives 0, so a point up to 59 s overdue still shows 0.
            currentTripViewModel.postNextPointOfInterestRemainingTime((remainingTime / 1000) / 60)
        } else {
            currentTripViewModel.postNextPointOfInterestRemainingTime(null)
        }
    }

    // Milliseconds until the scheduled entry, or until the scheduled leaving once entered
    private fun getRemainingTime(): Int? {
        // A point that is not entered and has an entry schedule counts to that schedule; otherwise
        // the leaving schedule is used, and with neither the result is null. The value goes
        // negative once the schedule has passed.
        this.nextPointOfInterest?.let { poi ->
            if (poi.enterTime == null && poi.enterScheduleTime != null) {
                return (poi.enterScheduleTime!!.time - Date().time).toInt()
            } else if (poi.leavingScheduleTime != null) {
                return (poi.leavingScheduleTime!!.time - Date().time).toInt()
            }
        }
        return null
    }

    // Refreshes the remaining time every minute while the trip is started
    private fun configureTimer() {
        // The first run is posted without delay.
        this.handler.post(object : Runnable {
            override fun run() {
                // While the trip is not started the loop keeps running but changes nothing.
                if (tripStarted) {
                    updateNextPointOfInterestRemainingTime()
                }
                // The runnable reposts itself, so it runs every 60,000 ms until the Finished
                // status or the view's end clears the handler's queue.
                handler.postDelayed(this, 1000 * 60);
            }
        })
    }
}
