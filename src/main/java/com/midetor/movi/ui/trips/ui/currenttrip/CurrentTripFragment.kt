/*
 * Runs the current-trip screen: it shows start or end buttons, a toolbar menu and tabbed pages to
 * match the trip status held by an activity-scoped CurrentTripViewModel. After a confirmation
 * dialog, it sends the user's start, end, transfer and cancel choices back to that model. Location
 * data arrives as local broadcasts from LocationUpdateService, which LocationReceiver passes into
 * the view model; the fragment reads it back through currentTripDeviceInfo to enable the buttons
 * and to test the end-of-trip rule. Once trip info loads, the fragment binds to that service to
 * push the passenger count and to start or stop location sending. Observers follow the view
 * lifecycle; the location receiver is dropped in onPause and the end-of-trip receiver in onStop.
 */
package com.midetor.movi.ui.trips.ui.currenttrip

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.drawable.Drawable
import android.location.Location
import android.media.MediaPlayer
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.midetor.movi.MainActivity
import com.midetor.movi.R
import com.midetor.movi.di.Injectable
import com.midetor.movi.dtos.trips.DTODeviceTripStatusInfo
import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.model.enums.TripStatus
import com.midetor.movi.services.locationupdates.LocationUpdateService
import com.midetor.movi.ui.trips.ui.currenttrip.adapters.CurrentTripPageAdapter
import com.midetor.movi.ui.trips.ui.currenttrip.boardings.RecordBoardingViewModel
import com.midetor.movi.ui.trips.ui.currenttrip.map.route.end_of_route.EndOfTripGeofenceIntent
import com.midetor.movi.ui.trips.ui.currenttrip.receivers.EndOfTripLocationReceiver
import com.midetor.movi.ui.trips.ui.currenttrip.utilities.ConfirmStartTripDialog
import com.midetor.movi.ui.trips.ui.utilities.getCurrentTripLocationInfo
import com.midetor.movi.utilities.data_estatus.Status
import com.midetor.movi.utilities.ui.confirmation_dialog.buildConfirmDialog
import com.midetor.movi.utilities.ui.confirmation_dialog.OnConfirmListener
import kotlinx.android.synthetic.main.current_trip_fragment.*
import javax.inject.Inject

class CurrentTripFragment : Fragment(), Injectable {

    /**
     * Being lateinit, it must be set by injection before onActivityCreated builds both view models
     * from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so its trip info and end-of-trip state are shared with the
     * activity's other fragments and outlive this one.
     */
    internal lateinit var viewModel: CurrentTripViewModel
    /**
     * Scoped to this fragment; its passenger count is forwarded to the bound service.
     */
    private lateinit var recordBoardingViewModel: RecordBoardingViewModel
    /**
     * Built around the shared view model and registered for EndOfTripGeofenceIntent broadcasts in
     * onResume.
     */
    private lateinit var onEndOfTripReceiver: EndOfTripLocationReceiver
    private lateinit var adapter: CurrentTripPageAdapter
    private lateinit var toolbar: Toolbar
    /**
     * Assigned in configureToolBar and read by changeMenuIconColor, so the menu must be inflated
     * before the icons are tinted.
     */
    private lateinit var cancelTripItem: MenuItem
    /**
     * Holds the most recently built dialog so a listener's onCancel can dismiss it; each new
     * confirmation replaces it.
     */
    internal lateinit var confirmationDialog: AlertDialog
    /**
     * Set on each trip info load and read by the start-trip dialog.
     */
    internal lateinit var currentTripMode: TripMode
    /**
     * Last location from currentTripDeviceInfo; it stays null until one arrives, and start or end
     * actions are refused while it is null.
     */
    internal var currentLocation: Location? = null
    /**
     * Together with tripStarted and currentSpeed, one of the four inputs to checkEndOfTrip.
     */
    private var onEndOfTripPoint = false
    private var tripStarted = false
    private var currentSpeed = 0
    /**
     * Set when the end-of-trip prompt appears and never cleared here, so the prompt shows at most
     * once per fragment instance.
     */
    private var finishTripShown = false
    private lateinit var notificationMediaPlayer: MediaPlayer
    private var updateService: LocationUpdateService? = null
    /**
     * True from an accepted bind request until onStop unbinds.
     */
    private var bound = false
    private val receiver = LocationReceiver()

    // Defines callbacks for service binding, passed to bindService()
    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // Cast the IBinder and get the LocationUpdateService instance
            val binder = service as LocationUpdateService.LocalBinder
            updateService = binder.service
            bound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            // The binding stays, and the service connects again when it is back, so bound stays true.
            updateService = null
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory)
                .get(CurrentTripViewModel::class.java)
        recordBoardingViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(RecordBoardingViewModel::class.java)
        // Built before observers start, so it is ready by the time onResume registers it.
        onEndOfTripReceiver = EndOfTripLocationReceiver(viewModel)
        observeViewModel()
        viewModel.loadPointsOfInterest()
        // Passes false into the activity-scoped model, which may still hold a value from an
        // earlier visit to this screen.
        viewModel.updateOnEndOfTripLocation(false)
        // The host must be MainActivity; the toolbar is shared with it, which is why this fragment
        // clears its own items.
        toolbar = (activity as MainActivity).getToolbar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Plays the success sound when checkEndOfTrip shows its prompt; a new player is made for
        // each view.
        notificationMediaPlayer = MediaPlayer.create(context, R.raw.success)
        return inflater.inflate(R.layout.current_trip_fragment, container, false)
    }

    override fun onDestroyView() {
        // A new player comes with the next view.
        notificationMediaPlayer.release()
        super.onDestroyView()
    }

    override fun onStop() {
        // Unbinding a connection that was never bound throws, so the bound flag gates it. The flag is
        // set by the bind request, so a bind that has not connected yet is released too.
        if (bound) {
            activity?.unbindService(serviceConnection)
            bound = false
        }
        // Removes the items configureToolBar added, so they do not linger on the activity's
        // toolbar.
        clearToolbarMenu()
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(onEndOfTripReceiver)
        super.onStop()
    }

    override fun onPause() {
        // Only the location receiver stops here; the end-of-trip receiver stays registered until
        // onStop.
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(receiver)
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

        // Both receivers are registered again on every resume.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(onEndOfTripReceiver, IntentFilter(EndOfTripGeofenceIntent.ACTION_BROADCAST))
        LocalBroadcastManager.getInstance(context!!).registerReceiver(receiver, IntentFilter(LocationUpdateService.ACTION_BROADCAST))

    }

    private fun observeViewModel() {
        observeTripStatusChange()
        observeCurrentTripInfo()
        observeCurrentTripDeviceInfo()
        observeCurrentPassengersCount()
        observeOnEndOfTrip()
    }

    private fun observeCurrentPassengersCount() {
        recordBoardingViewModel.currentPassengersOnBoardingCount.observe(viewLifecycleOwner, Observer<Int> {
            // Counts reach the service only while it is connected; a count that arrives earlier is
            // not resent.
            updateService?.updatePassengerCount(it)
        })
    }

    private fun observeCurrentTripDeviceInfo() {
        viewModel.currentTripDeviceInfo.observe(viewLifecycleOwner, Observer<DTODeviceTripStatusInfo> {
            run {
                currentLocation = it.location
                currentSpeed = it.speed
                // Both buttons are enabled only while the device reports a location; otherwise the
                // notice label is shown.
                btnStartTrip.isEnabled = it.locationAvailable
                btnEndTrip.isEnabled = it.locationAvailable
                lblLocationNotAvailable.visibility = if (it.locationAvailable) View.GONE else View.VISIBLE
                // A new speed can complete the end-of-trip test, e.g. speed dropping from 12 to 3
                // while already at the end point.
                checkEndOfTrip()

            }
        })
    }

    private fun observeCurrentTripInfo() {
        viewModel.currentTripInfo.observe(viewLifecycleOwner, Observer { resource ->
            if ((resource.status == Status.SUCCESS) && (resource.data != null)) {
                var data = resource.data

                when (data!!.status) {
                    TripStatus.Started -> {
                        tripStarted = true
                        btnEndTrip.visibility = View.VISIBLE
                        btnStartTrip.visibility = View.GONE
                    }
                    // The trip is being handed over: location updates stop if the service is
                    // bound, and the screen moves to the transfer flow.
                    TripStatus.ForTransfer -> {

                        updateService?.stopLocationUpdates()
                        findNavController().navigate(R.id.action_global_transferTripFragment)
                    }
                    else -> {
                        tripStarted = false
                        btnStartTrip.visibility = View.VISIBLE
                        btnEndTrip.visibility = View.GONE
                    }
                }
                // The menu is rebuilt on every load, so its items always match the latest status.
                configureToolBar(data.status)
                currentTripMode = data.tripMode
                setAppTripNumberTitle(data.tripNumber)
                // Binds on each successful load, so the service connects once trip data is known.
                bindService()
            }
        })
    }

    private fun observeTripStatusChange() {
        viewModel.changeTripStatus.observe(viewLifecycleOwner, Observer { resource ->
            if (resource.status == Status.SUCCESS) {
                resource.data?.let {
                    when (it) {

                        TripStatus.Created -> {
                            Snackbar.make(view!!, getString(R.string.trip_created_successfully), Snackbar.LENGTH_SHORT).show()
                        }
                        TripStatus.Started -> {
                            Snackbar.make(view!!, this.getString(R.string.trip_started_successfully), Snackbar.LENGTH_SHORT).show()
                            // Points of interest are reloaded for the newly started trip.
                            viewModel.loadPointsOfInterest()
                            // Location sending begins only if the service is already connected.
                            updateService?.startSendLocationToServer()
                        }
                        TripStatus.Finished -> {
                            clearToolbarMenu()
                            recordBoardingViewModel.updatePassengersOnBoardingCount()
                            (activity as MainActivity).showSnackBarMessage(getString(R.string.trip_finished_successfully))
                            findNavController().navigateUp()
                        }
                        else -> {
                        }

                    }
                }
            } else if (resource.status == Status.ERROR) {
                (activity as MainActivity).showErrorDialog(resource.message)

                // A failed finish still carries Finished as its data; endTrip had stopped location
                // updates, and the service is bound again here.
                if (resource.data == TripStatus.Finished) {
                    bindService()
                }
            }
        })
    }

    private fun observeOnEndOfTrip() {
        viewModel.onFinishTripLocation.observe(viewLifecycleOwner, Observer {
            // Stored so that a later device update can still trigger checkEndOfTrip.
            onEndOfTripPoint = it
            checkEndOfTrip()
        })
    }

    private fun setAppTripNumberTitle(tripNumber: String) {
        (activity as MainActivity).changeAppBarTitle(String.format(getString(R.string.current_trip_number), tripNumber))
    }

    private fun bindService() {
        // Bind to LocationUpdateService
        Intent(context, LocationUpdateService::class.java).also { intent ->
            bound = activity?.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE) == true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Uses childFragmentManager because the pages are nested inside this fragment.
        adapter = CurrentTripPageAdapter(childFragmentManager, context!!)
        pager.adapter = adapter
        currentTripTabs.setupWithViewPager(pager)

        listenTripChangeEvents()
        super.onViewCreated(view, savedInstanceState)

    }


    private fun listenTripChangeEvents() {
        btnStartTrip.setOnClickListener {
            if (validateHasCurrentLocationInfo()) {
                ConfirmStartTripDialog(currentTripMode, object : OnConfirmListener {
                    override fun onCancel() {
                    }

                    override fun onConfirm() {
                        // The location info built from currentLocation is asserted non-null; the
                        // click handler has already checked that currentLocation is set.
                        viewModel.startTrip(getCurrentTripLocationInfo(context!!, currentLocation)!!)
                    }
                }).show(fragmentManager!!, "start_trip")
            }
        }

        btnEndTrip.setOnClickListener {
            if (validateHasCurrentLocationInfo()) {
                showChangeStatusConfirm(getString(R.string.end_trip), getString(R.string.end_trip_confirmation), object : OnConfirmListener {
                    override fun onCancel() {
                        confirmationDialog.dismiss()
                    }

                    override fun onConfirm() {
                        endTrip()
                    }
                })
            }
        }
    }

    internal fun endTrip() {
        // Updates stop before the finish request; on failure, observeTripStatusChange binds the
        // service again.
        updateService?.stopLocationUpdates()
        viewModel.endTrip(getCurrentTripLocationInfo(context!!, currentLocation)!!)

    }

    private fun configureToolBar(status: TripStatus) {

        // Toolbar.inflateMenu appends items, so the old ones are removed first, whatever the status.
        clearToolbarMenu()
        toolbar.inflateMenu(R.menu.menu_current_trip)

        val transferTripItem = toolbar.menu.findItem(R.id.transfer_trip)
        // Transfer shows only for Started and cancel only for Created; any other status hides
        // both.
        transferTripItem.isVisible = (status == TripStatus.Started)
        cancelTripItem = toolbar.menu.findItem(R.id.cancel_trip)
        cancelTripItem.isVisible = (status == TripStatus.Created)

        toolbar.setOnMenuItemClickListener { item ->
            var handled = false
            when (item.itemId) {
                R.id.transfer_trip -> {
                    showChangeStatusConfirm(getString(R.string.transfer_trip), getString(R.string.transfer_trip_confirmation), object : OnConfirmListener {
                        override fun onCancel() {
                            confirmationDialog.dismiss()
                        }

                        override fun onConfirm() {
                            viewModel.transferTrip()
                        }
                    })
                    handled = true
                }
                R.id.cancel_trip -> {
                    showChangeStatusConfirm(getString(R.string.cancel_trip), getString(R.string.cancel_trip_confirmation), object : OnConfirmListener {
                        override fun onCancel() {
                            confirmationDialog.dismiss()
                        }

                        override fun onConfirm() {
                            viewModel.cancelCurrentTrip()
                        }
                    })
                    handled = true
                }
            }
            handled
        }

        changeMenuIconColor()

    }

    internal fun showChangeStatusConfirm(title: String, message: String, confirmListener: OnConfirmListener) {
        // Stored in confirmationDialog so the listener's onCancel can dismiss this same dialog.
        confirmationDialog = buildConfirmDialog(context!!, title, message, confirmListener)
        confirmationDialog.show()
    }

    private fun changeMenuIconColor() {
        val newIcon = cancelTripItem.icon
        val transferMenu = toolbar.menu.findItem(R.id.transfer_trip)
        // Only the transfer icon is wrapped before tinting; the cancel icon is tinted as it is.
        val warp: Drawable = DrawableCompat.wrap(transferMenu.icon)

        DrawableCompat.setTint(newIcon, ContextCompat.getColor(context!!, R.color.leavingIconColor))
        DrawableCompat.setTint(warp, ContextCompat.getColor(context!!, R.color.white))

        transferMenu.icon = warp
        cancelTripItem.icon = newIcon
    }

    private fun clearToolbarMenu() {
        toolbar.menu.clear()
    }

    internal fun validateHasCurrentLocationInfo(): Boolean {
        // Fails while no device update has supplied a location yet, showing an error instead of
        // opening a dialog.
        if (currentLocation == null) {
            (activity as MainActivity).showErrorDialog(getString(R.string.operation_invalid_location_cannot_be_found))
            return false
        }
        return true
    }

    private fun checkEndOfTrip() {
        // All four conditions must hold: at the end point with tripStarted true and speed 4 the
        // prompt shows, while at speed 5 or more it waits for a later update.
        if (onEndOfTripPoint && (currentSpeed < 5) && tripStarted && !finishTripShown) {

            // Set before the dialog opens, so further device updates cannot open a second prompt.
            finishTripShown = true

            confirmationDialog = buildConfirmDialog(context!!, getString(R.string.end_of_trip), getString(R.string.end_of_trip_notice), object : OnConfirmListener {
                override fun onCancel() {
                    confirmationDialog.dismiss()
                }

                override fun onConfirm() {
                    endTrip()
                }
            })

            // The sound plays as the prompt appears, drawing attention to it.
            notificationMediaPlayer.start()

            confirmationDialog.show()

        }
    }

    inner class LocationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Each broadcast carries a DTODeviceTripStatusInfo, which goes into the view model;
            // the currentTripDeviceInfo observer then reads it back.
            val deviceLocationInfo = intent?.getParcelableExtra<DTODeviceTripStatusInfo>(LocationUpdateService.EXTRA_DEVICE_TRIP_STATUS) as DTODeviceTripStatusInfo
            viewModel.updateCurrentTripDeviceInfo(deviceLocationInfo)
        }
    }
}
