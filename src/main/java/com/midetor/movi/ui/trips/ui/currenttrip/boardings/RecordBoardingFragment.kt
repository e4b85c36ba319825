/*
 * Lets the user type a passenger number and record a boarding with the device's current location,
 * its address and the active trip. Location and trip status come from the activity-scoped
 * CurrentTripViewModel. Recording results, sync state and the on-board count come through
 * RecordBoardingViewModel. A connectivity receiver is registered in onActivityCreated and
 * unregistered in onDestroyView. It toggles an offline icon, fills in addresses on stored records
 * that lack one, and starts a sync when the network returns.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.boardings

import android.content.IntentFilter
import android.location.Location
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.midetor.movi.MainActivity
import com.midetor.movi.R
import com.midetor.movi.di.Injectable
import com.midetor.movi.dtos.boardings.DTOPassengerRecord
import com.midetor.movi.dtos.shared.DTOPointPosition
import com.midetor.movi.model.CurrentActiveTrip
import com.midetor.movi.model.enums.TripStatus
import com.midetor.movi.receivers.NetworkStateReceiver
import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripViewModel
import com.midetor.movi.ui.trips.ui.utilities.getAddress
import com.midetor.movi.ui.trips.ui.utilities.getCurrentTripLocationInfo
import com.midetor.movi.utilities.data_estatus.Status

import javax.inject.Inject

/**
 * Receives connectivity callbacks through NetworkStateReceiverListener once
 * registerNetworkReceiver has added it as a listener.
 */
class RecordBoardingFragment : Fragment(), Injectable, NetworkStateReceiver.NetworkStateReceiverListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: RecordBoardingViewModel
    private lateinit var currentTripViewModel: CurrentTripViewModel

    private lateinit var successMediaPlayer: MediaPlayer
    private lateinit var errorMediaPlayer: MediaPlayer
    /**
     * Mirrored into the view model on every connectivity change so the business layer knows the
     * current state.
     */
    private var connected: Boolean = false
    private val networkStateReceiver = NetworkStateReceiver()
    /**
     * Stays null until the first device info arrives, and canRecordPassenger refuses to record
     * while it is null.
     */
    private var currentLocation: Location? = null
    /**
     * Assigned only when trip info loads with SUCCESS, and recordPassenger reads it, so the trip
     * must have loaded before the first record.
     */
    private lateinit var currentTripInfo: CurrentActiveTrip

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.record_boarding_fragment, container, false)

        // Created with each new view and released in onDestroyView, so each view owns its own
        // pair.
        successMediaPlayer = MediaPlayer.create(context, R.raw.success)
        errorMediaPlayer = MediaPlayer.create(context, R.raw.error)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(RecordBoardingViewModel::class.java)

        // Scoped to the activity rather than this fragment, so it is the same instance that other
        // fragments of the activity receive.
        currentTripViewModel =
            ViewModelProviders.of(activity!!, viewModelFactory).get(CurrentTripViewModel::class.java)

        // The observers use viewLifecycleOwner, which is valid here because onActivityCreated runs
        // after onCreateView.
        observeViewModel()

        registerNetworkReceiver()

        val txtPassengerNumber =
            requireView().findViewById<TextInputEditText>(R.id.txtPassengerNumber)

        // Record on the keyboard's done action or on a key press without an IME action
        txtPassengerNumber.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event?.action == KeyEvent.ACTION_DOWN && actionId == EditorInfo.IME_NULL)
            ) {
                recordPassenger()
            }

            // Returns true for every editor action, so the event is consumed even when no record
            // is made.
            true
        }



        txtPassengerNumber.requestFocus()
    }

    override fun onDestroyView() {
        // Pairs with registerNetworkReceiver in onActivityCreated, and with the players made in
        // onCreateView: both come again with the next view.
        this.activity?.unregisterReceiver(networkStateReceiver)
        successMediaPlayer.release()
        errorMediaPlayer.release()
        super.onDestroyView()
    }

    /**
     * Addresses are filled in before syncEvents, so stored records already carry addresses when
     * the sync is started.
     */
    override fun networkAvailable() {
        connected = true

        updateRecordAddress()

        requireView().findViewById<ImageView>(R.id.imgDisconnected).visibility = View.GONE

        viewModel.syncEvents()

        viewModel.setConnectedValue(connected)
    }

    override fun networkUnavailable() {
        requireView().findViewById<ImageView>(R.id.imgDisconnected).visibility = View.VISIBLE

        connected = false

        viewModel.setConnectedValue(connected)
    }

    private fun observeViewModel() {
        currentTripViewModel.currentTripDeviceInfo
            .observe(viewLifecycleOwner, Observer {
                // Each update replaces the location; the input is hidden while no location is
                // available.
                currentLocation = it.location

                requireView().findViewById<TextInputLayout>(R.id.txtLytPassengerNumber).visibility =
                    if (it.locationAvailable) View.VISIBLE else View.GONE
            })

        currentTripViewModel.currentTripStatus
            .observe(viewLifecycleOwner, Observer {
                // Only TripStatus.Started enables the input; every other status disables it.
                if (it == TripStatus.Started)
                    requireView().findViewById<TextInputEditText>(R.id.txtPassengerNumber).apply {
                        this.isEnabled = true

                        requestFocus()
                    }
                else
                    requireView().findViewById<TextInputEditText>(R.id.txtPassengerNumber).apply {
                        this.isEnabled = false
                    }
            })

        // The previous error is cleared on success, the field is emptied for the next number, and
        // the success sound plays.
        viewModel.recordEventState.observe(viewLifecycleOwner, Observer {
            if (it.status == Status.SUCCESS) {
                requireView().findViewById<TextInputLayout>(R.id.txtLytPassengerNumber)
                    .error = null

                requireView().findViewById<TextInputEditText>(R.id.txtPassengerNumber).setText("")

                successMediaPlayer.start()

                (activity as MainActivity).showSnackBarMessage(
                    String.format(
                        getString(R.string.passenger_recorded_successfully),
                        it.data?.passengerNumber
                    )
                )
            } else {
                // Every status other than SUCCESS plays the error sound.
                errorMediaPlayer.start()
            }

            // Runs for both outcomes, so the field shows whatever message the resource carries,
            // even after the null set above.
            requireView().findViewById<TextInputLayout>(R.id.txtLytPassengerNumber).error =
                it.message
        })

        viewModel.syncState.observe(viewLifecycleOwner, Observer {
            if (it)
                requireView().findViewById<TextView>(R.id.txtSyncingLabel).visibility = View.VISIBLE
            else
                requireView().findViewById<TextView>(R.id.txtSyncingLabel).visibility = View.GONE
        })

        viewModel.currentPassengersOnBoardingCount.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.txtCurrentPassengers).text = String.format(
                getString(R.string.current_passengers_count),
                it
            )
        })

        currentTripViewModel.currentTripInfo.observe(viewLifecycleOwner, Observer {
            // Results that are not SUCCESS are ignored, and the last loaded trip is kept.
            if (it.status == Status.SUCCESS) currentTripInfo = it.data!!
        })
    }

    /**
     * Does nothing unless canRecordPassenger passes; otherwise it builds a DTOPassengerRecord from
     * the typed number, the current location, its address and the loaded trip.
     */
    private fun recordPassenger() {
        if (canRecordPassenger()) {
            val currentTripLocationInfo = getCurrentTripLocationInfo(context!!, currentLocation)

            val txtPassengerNumber =
                requireView().findViewById<TextInputEditText>(R.id.txtPassengerNumber).text.toString()

            // The view model passes the record to the business layer, and the result comes back
            // through recordEventState.
            viewModel.handlePassengerRecordEvent(
                DTOPassengerRecord(
                    txtPassengerNumber,
                    DTOPointPosition(currentLocation!!),
                    currentTripLocationInfo!!.address.toString(),
                    currentTripInfo
                )
            )
        }
    }

    /**
     * Text made only of spaces still counts as non-empty; for example, " " passes as long as a
     * location is known.
     */
    private fun canRecordPassenger(): Boolean {
        return requireView().findViewById<TextInputEditText>(R.id.txtPassengerNumber)
            .text.toString().isNotEmpty() && currentLocation != null
    }

    /**
     * The listener is added after the receiver is registered on the activity, and onDestroyView
     * unregisters the receiver.
     */
    private fun registerNetworkReceiver() {
        this.activity?.registerReceiver(
            networkStateReceiver, IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION
            )
        )

        networkStateReceiver.addListener(this)
    }

    /**
     * Looks up an address for each stored record that has none, writes it onto the same objects,
     * then hands the whole list back to be stored; an empty list is passed on unchanged.
     */
    private fun updateRecordAddress() {
        val eventRecords = viewModel.getRecordsWithoutAddress()

        eventRecords.forEach {
            // Serves only as a carrier for the stored coordinates so getAddress can look up the
            // address.
            val location = Location("gps")
            location.latitude = it.eventPosition.latitude
            location.longitude = it.eventPosition.longitude

            it.address =
                getAddress(
                    context!!,
                    location
                )
        }

        viewModel.updateRecords(eventRecords)
    }

}
