/*
 * Lets the user take over a transferred trip by its transfer code. Pressing done or Enter in the
 * code field asks the view model to look the trip up. A found trip fills the trip, transport and
 * driver fields, enables the take button and moves focus to the internal transport field. A
 * not-found result clears those fields and shows an error. The button sends a request built from
 * both fields to take the trip, and success shows a snackbar and navigates home.
 */
package com.midetor.movi.ui.trips.ui.trip_transfer.take_trip

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.midetor.movi.MainActivity
import com.midetor.movi.R
import com.midetor.movi.di.Injectable
import com.midetor.movi.di.ViewModelFactory
import com.midetor.movi.dtos.trips.transfers.DTOTakeTransfer
import com.midetor.movi.utilities.data_estatus.Status
import com.midetor.movi.utilities.screen.hideKeyboard
import javax.inject.Inject

class TakeTransferTripFragment : Fragment(), Injectable {

    private lateinit var viewModel: TakeTransferTripViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.take_transfer_trip_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model must be assigned before observing and setting listeners, since both read
        // this lateinit property, and viewModelFactory must already be injected by this point.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TakeTransferTripViewModel::class.java)
        observeViewModel()
        setListeners()
        requireView().findViewById<EditText>(R.id.txtTransferCode)
                .requestFocus()
    }

    private fun setListeners() {
        requireView().findViewById<EditText>(R.id.txtTransferCode)
                .setOnEditorActionListener { _, actionId, event ->
                    // Search on the "done" IME action or on a hardware Enter key press
                    if (actionId == EditorInfo.IME_ACTION_DONE ||
                            (event != null && event.action == KeyEvent.ACTION_DOWN && actionId == EditorInfo.IME_NULL)) {
                        // The request is built from the current field text, so the lookup carries
                        // whatever internal transport number has been typed so far, possibly
                        // empty.
                        viewModel.findTripForTransfer(buildTransferRequest())
                    }
                    // Returning true consumes every editor action, including those that trigger no
                    // lookup.
                    true
                }

        requireView().findViewById<Button>(R.id.btnTakeTrip)
                .setOnClickListener {
                    viewModel.takeTrip(buildTransferRequest())
                }
    }

    private fun observeViewModel() {
        observeTakeTripStatus()
        observeTripForTransfer()
    }

    private fun observeTripForTransfer() {
        viewModel.tripForTransfer.observe(viewLifecycleOwner, Observer {
            // The error is cleared on every emission, so an earlier not-found message goes away.
            // Statuses other than SUCCESS and NOT_FOUND change nothing else.
            requireView().findViewById<TextInputLayout>(R.id.lytTransferCode).error = null

            if (it.status == Status.SUCCESS) {
                requireView().findViewById<EditText>(R.id.txtTripNumber).setText(it.data?.tripNumber)
                requireView().findViewById<EditText>(R.id.txtTransportNumber).setText(it.data?.transportNumber)
                requireView().findViewById<EditText>(R.id.txtDriverName).setText(it.data?.driverName)
                requireView().findViewById<Button>(R.id.btnTakeTrip).isEnabled = true
                hideKeyboard(activity!!)
                // Focus moves to the internal transport field, the other value the take request
                // needs.
                requireView().findViewById<EditText>(R.id.txtInternalTransportDestination)
                    .requestFocus()
            } else if (it.status == Status.NOT_FOUND) {
                // Details from an earlier successful lookup are wiped so they do not sit beside
                // the not-found error.
                clearInputs()
                requireView().findViewById<TextInputLayout>(R.id.lytTransferCode).error = getString(R.string.trip_not_found)
                requireView().findViewById<Button>(R.id.btnTakeTrip).isEnabled = false
            }

        })
    }

    private fun observeTakeTripStatus() {
        viewModel.takeTripStatus.observe(viewLifecycleOwner, Observer {
            // The button is disabled only while the take request is loading, which blocks repeated
            // taps, and any other status enables it again.
            requireView().findViewById<Button>(R.id.btnTakeTrip).isEnabled = it.status != Status.LOADING
            if (it.status == Status.SUCCESS) {
                Snackbar.make(requireView().findViewById(R.id.btnTakeTrip), R.string.trip_taken_successfully, Snackbar.LENGTH_SHORT).show()
                // A global action leads to the home screen and leaves this one.
                findNavController().navigate(R.id.action_global_homeFragment)
            } else if (it.status == Status.ERROR) {
                (activity as MainActivity).showErrorDialog(it.message)
            }
        })
    }

    private fun clearInputs() {
        requireView().findViewById<EditText>(R.id.txtTripNumber).text.clear()
        requireView().findViewById<EditText>(R.id.txtTransportNumber).text.clear()
        requireView().findViewById<EditText>(R.id.txtDriverName).text.clear()
    }

    /**
     * A new request is built on each call from the text in both fields at that moment, so the
     * lookup and the take each send whatever is typed when they fire.
     */
    private fun buildTransferRequest() = DTOTakeTransfer(
            internalTransportNumber = requireView().findViewById<EditText>(R.id.txtInternalTransportDestination).text.toString(),
            transferCode = requireView().findViewById<EditText>(R.id.txtTransferCode).text.toString()
    )
}
