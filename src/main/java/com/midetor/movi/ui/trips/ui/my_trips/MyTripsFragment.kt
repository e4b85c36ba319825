/*
 * Shows the user's trips as a paged list, with a trip-mode dropdown and an extra-trips switch that
 * filter it. The list view model supplies the paged trips and a load status. While the list is
 * empty, the status drives a full-screen progress bar or error text; once rows exist, it drives
 * the adapter's own state instead. Tapping a trip stores it in an activity-scoped details view
 * model before navigating, so the next screen can read the same selection.
 */
package com.midetor.movi.ui.trips.ui.my_trips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midetor.movi.R
import com.midetor.movi.di.Injectable
import com.midetor.movi.di.ViewModelFactory
import com.midetor.movi.model.Trip
import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.ui.trips.ui.my_trips.view_holders.MyTripsListAdapter
import com.midetor.movi.ui.trips.ui.my_trips.view_holders.OnTripClickListener
import com.midetor.movi.ui.trips.ui.trip_details.TripDetailsViewModel
import com.midetor.movi.utilities.data_estatus.Status
import javax.inject.Inject

class MyTripsFragment : Fragment(), Injectable, OnTripClickListener {

    private lateinit var tripDetailsViewModel: TripDetailsViewModel
    private lateinit var viewModel: MyTripsListViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var myTripsListAdapter: MyTripsListAdapter
    private lateinit var txtError: TextView
    private lateinit var progressBar: ProgressBar

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_my_trips, container, false
        )
    }

    /**
     * The list view model is created and initialised before any observer attaches, and the views
     * are looked up before initAdapter and initState use them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(MyTripsListViewModel::class.java)

        // Scoped to the activity rather than this fragment, so other fragments in the same
        // activity get the same instance and the selection made in onTripClick.
        tripDetailsViewModel = ViewModelProviders.of(activity!!, viewModelFactory)
            .get(TripDetailsViewModel::class.java)

        viewModel.initViewModel()
        initElements()
        initAdapter()
        initState()
        configureTripModeSelection()
    }

    override fun onTripClick(trip: Trip) {
        tripDetailsViewModel.selectTrip(trip)
        NavHostFragment.findNavController(this).navigate(R.id.action_myTripsFragment_to_tripDetailsFragment)
    }

    private fun initElements() {
        recyclerView = view!!.findViewById(R.id.recycler_view)
        txtError = view!!.findViewById(R.id.txt_error)
        progressBar = view!!.findViewById(R.id.progress_bar)
    }

    private fun initAdapter() {
        // The adapter's retry callback and a tap on the error text both go to viewModel.retry.
        myTripsListAdapter = MyTripsListAdapter(retry = { viewModel.retry() }, onTripClickListener =  this)

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = myTripsListAdapter

        viewModel.tripList.observe(viewLifecycleOwner, Observer<PagedList<Trip>> { myTripsListAdapter.submitList(it) })
    }

    private fun initState() {
        txtError.setOnClickListener { viewModel.retry() }

        // Example: an ERROR status with no rows shows txtError and hides the progress bar, while
        // the same status with rows hides both and passes ERROR to the adapter instead. A null
        // status reaches the adapter as SUCCESS.
        viewModel.getState().observe(viewLifecycleOwner, Observer<Status> { status ->
            progressBar.visibility = if (viewModel.listIsEmpty() && status == Status.LOADING) View.VISIBLE else View.GONE
            txtError.visibility = if (viewModel.listIsEmpty() && status == Status.ERROR)  View.VISIBLE else View.GONE
            if (!viewModel.listIsEmpty()) {
                myTripsListAdapter.setState(status ?: Status.SUCCESS)
            }
        })
    }

    private fun configureTripModeSelection() {
        configureOptions()
        configureListeners()
    }

    /**
     * Picking a mode and toggling the switch both rebuild the filter from the current state of
     * both controls, so one choice never drops the other.
     */
    private fun configureListeners() {
        requireView().findViewById<AutoCompleteTextView>(R.id.tripModeMenu)
            .setOnItemClickListener { _, _, _, _ ->
                filterList()
            }

        requireView().findViewById<Switch>(R.id.swOnlyExtraTrips)
            .setOnClickListener {
                filterList()
            }
    }

    private fun filterList() {
        val autoCompleteTextView = requireView().findViewById<AutoCompleteTextView>(R.id.tripModeMenu)
        val tripMode = getTripModeFromString(autoCompleteTextView.text.toString())

        val swOnlyExtraTrips = requireView().findViewById<Switch>(R.id.swOnlyExtraTrips)
        viewModel.filterTripList(tripMode, swOnlyExtraTrips.isChecked)
    }

    private fun configureOptions() {
        val autoCompleteTextView =  requireView().findViewById<AutoCompleteTextView>(R.id.tripModeMenu)
        val adapter = ArrayAdapter.createFromResource(context!!, R.array.trip_modes_filter, R.layout.support_simple_spinner_dropdown_item)
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        autoCompleteTextView.setAdapter(adapter)
        // Passing false sets the text without filtering the dropdown, so every option stays
        // listed; "All" is the starting choice.
        autoCompleteTextView.setText(getString(R.string.all), false)
    }

    /**
     * Matching is against the localised resource strings: "All" gives null, which is passed on to
     * filterTripList, and any text matching neither boardings nor leavings falls through to FREE.
     */
    private fun getTripModeFromString(tripModeString: String): TripMode? {
        return when(tripModeString) {
            getString(R.string.all) -> {
                null
            }
            getString(R.string.boardings) -> {
                TripMode.BOARDINGS
            }
            getString(R.string.leavings) -> {
                TripMode.LEAVINGS
            }
            else -> {
                TripMode.FREE
            }
        }
    }
}
