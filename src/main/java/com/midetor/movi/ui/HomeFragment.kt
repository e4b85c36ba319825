/*
 * Home screen that sends a user without a stored token to login and otherwise shows trip buttons
 * according to whether a trip is active. onActivityCreated checks the token, then builds
 * CurrentTripViewModel, asks it to load trip info, observes the result and wires the four buttons
 * to navigation actions. After either branch, lockApp shows a dialog that cannot be cancelled.
 */
package com.midetor.movi.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.midetor.movi.R
import com.midetor.movi.di.Injectable
import com.midetor.movi.di.ViewModelFactory
import com.midetor.movi.model.CurrentActiveTrip
import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripViewModel
import com.midetor.movi.utilities.PreferencesUtilities
import com.midetor.movi.utilities.data_estatus.Resource
import com.midetor.movi.utilities.data_estatus.Status
import javax.inject.Inject

class HomeFragment : Fragment(), Injectable {

    /**
     * Must be injected before onActivityCreated uses it; reading an unset lateinit throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned only in the token branch, so observeViewModel and listenButtonsClicks must run
     * after that assignment.
     */
    private lateinit var currentTripViewModel: CurrentTripViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.home_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // In this branch the view model, observer and click listeners are never set up.
        if(PreferencesUtilities.getCurrentUserToken(context) == null) {
            findNavController().navigate(R.id.action_global_loginFragment)
        } else {
            currentTripViewModel = ViewModelProviders.of(this, viewModelFactory).get(CurrentTripViewModel::class.java)
            // Loading starts before observing; LiveData hands any value already set to the
            // observer once it becomes active.
            currentTripViewModel.loadTripInfo()

            observeViewModel()
            listenButtonsClicks()
        }

        // Runs whichever branch was taken, showing a non-cancellable dialog built from the
        // invalid-version strings.
        lockApp()

        super.onActivityCreated(savedInstanceState)
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. Only
        // SUCCESS changes visibility, and other statuses leave the buttons as they were. Non-null
        // data means an active trip, so only btnCurrentTrip shows; null data shows the three start
        // buttons and hides btnCurrentTrip.
        currentTripViewModel.currentTripInfo.observe(viewLifecycleOwner, Observer<Resource<CurrentActiveTrip>> { tripInfoStatus ->
            if(tripInfoStatus.status == Status.SUCCESS) {
                if(tripInfoStatus.data != null) {
                    requireView()
                        .findViewById<Button>(R.id.btnNewTrip).visibility = View.GONE
                    requireView()
                        .findViewById<Button>(R.id.btnNewExtraTrip).visibility = View.GONE
                    requireView()
                        .findViewById<Button>(R.id.btnTakeTransferTrip).visibility = View.GONE
                    requireView()
                        .findViewById<Button>(R.id.btnCurrentTrip).visibility = View.VISIBLE
                } else {
                    requireView()
                        .findViewById<Button>(R.id.btnNewTrip).visibility = View.VISIBLE
                    requireView()
                        .findViewById<Button>(R.id.btnNewExtraTrip).visibility = View.VISIBLE
                    requireView()
                        .findViewById<Button>(R.id.btnTakeTransferTrip).visibility = View.VISIBLE
                    requireView()
                        .findViewById<Button>(R.id.btnCurrentTrip).visibility = View.GONE
                }
            }
        })
    }

    private fun listenButtonsClicks() {
        requireView().findViewById<Button>(R.id.btnNewTrip).setOnClickListener {
            goToNewTrip()
        }

        requireView().findViewById<Button>(R.id.btnNewExtraTrip).setOnClickListener {
            goToNewExtraTrip()
        }

        requireView().findViewById<Button>(R.id.btnCurrentTrip).setOnClickListener {
            goToCurrentTrip()
        }

        requireView().findViewById<Button>(R.id.btnTakeTransferTrip).setOnClickListener {
            goToTakeTransferTrip()
        }
    }

    private fun goToNewTrip() {
        findNavController().navigate(R.id.action_homeFragment_to_createTripFragment)
    }

    private fun goToNewExtraTrip() {
        // Same destination as goToNewTrip, but through the generated action so the extraTrip
        // argument can be set to true; goToNewTrip passes no argument.
        val action = HomeFragmentDirections.action_homeFragment_to_createTripFragment()
        action.setExtraTrip(true)
        findNavController().navigate(action)
    }

    private fun goToCurrentTrip() {
        findNavController().navigate(R.id.action_homeFragment_to_currentTripFragment)
    }

    private fun goToTakeTransferTrip() {
        findNavController().navigate(R.id.action_homeFragment_to_takeTransferTripFragment)
    }

    private fun lockApp() {
        // context!! throws if the fragment is not attached.
        val dialog = MaterialAlertDialogBuilder(context!!)
        dialog.setMessage(getString(R.string.invalid_app_version_descripcion))
        dialog.setTitle(getString(R.string.invalid_app_version))
        dialog.setCancelable(false)
        dialog.create().show()
    }
}
