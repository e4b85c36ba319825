/*
 * Shows the trip's pending transfer code and lets the user cancel the transfer after confirming in
 * a dialog. The view model is created in onActivityCreated before the observers attach and the
 * cancel button is wired. The fragment is itself the dialog's click listener, so confirming calls
 * cancelTripTransfer. The cancel status then drives the progress bar and button; success refreshes
 * the current trip and navigates back, and an error goes to the activity's error dialog.
 */
package com.midetor.movi.ui.trips.ui.trip_transfer.transfer_trip

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.midetor.movi.MainActivity
import com.midetor.movi.R
import com.midetor.movi.di.Injectable
import com.midetor.movi.di.ViewModelFactory
import com.midetor.movi.utilities.data_estatus.Status
import javax.inject.Inject

class TransferTripFragment : Fragment(), Injectable, DialogInterface.OnClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: TransferTripViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.transfer_trip_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come before observeViewModel, because both observers read viewModel and it is
        // lateinit.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(
            TransferTripViewModel::class.java
        )
        observeViewModel()
        requireView().findViewById<Button>(R.id.btnCancelTransferTrip).setOnClickListener {
            showCancelConfirmationDialog()
        }
    }

    /**
     * Only the positive button is given this listener, so which is not checked and any call means
     * the user confirmed.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        viewModel.cancelTripTransfer()
    }

    private fun observeViewModel() {
        observeCancelTransferStatus()
        observeCurrentRequestCode()
    }

    private fun observeCurrentRequestCode() {
        // The fragment is the lifecycle owner; the text becomes null, and so blank, when the
        // current trip resource has no data.
        viewModel.requestTransferCode.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.txtTransferCode).text = it
        })
    }

    private fun observeCancelTransferStatus() {
        viewModel.cancelTripTransferStatus.observe(this, Observer {
            // Hidden on every update; only the LOADING branch shows it again, so the bar is
            // visible just while a request runs.
            requireView().findViewById<ProgressBar>(R.id.loadingBar).visibility = View.GONE
            // Disabled while loading so the user cannot send a second cancel request before the
            // first answers.
            requireView().findViewById<Button>(R.id.btnCancelTransferTrip).isEnabled =
                it.status != Status.LOADING

            if (it.status == Status.SUCCESS) {
                // Refetched before leaving, or the Current trip screen would still see the trip
                // up for transfer and come straight back here.
                viewModel.updateCurrentTripInfo()
                Snackbar.make(
                    requireView().findViewById<Button>(R.id.btnCancelTransferTrip),
                    R.string.transfer_cancelation_success,
                    Snackbar.LENGTH_SHORT
                ).show()
                // Leaves the screen right after posting the snackbar, which is anchored to this
                // fragment's button.
                findNavController().navigateUp()
            } else if (it.status == Status.ERROR) {
                (activity as MainActivity).showErrorDialog(it.message)
            } else if (it.status == Status.LOADING) {
                requireView().findViewById<ProgressBar>(R.id.loadingBar).visibility = View.VISIBLE
            }
        })
    }

    private fun showCancelConfirmationDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.cancel_transfer))
            .setMessage(getString(R.string.cancel_transfer_confirmation))
            .setPositiveButton(getString(R.string.Ok), this)
            .show()
    }
}
