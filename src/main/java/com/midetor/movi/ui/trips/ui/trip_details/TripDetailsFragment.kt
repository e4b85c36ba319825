/*
 * Shows one trip's details and draws its path and boardings on a Google map. onActivityCreated
 * gets the view model scoped to the host activity, requests the map asynchronously, then
 * subscribes to the path and boardings LiveData and fills the text fields from the selected trip.
 * The map callback and the data updates can arrive in any order, so each stores its input in a
 * field and calls drawMap, which does nothing until the map exists. The view model's trip must
 * already be set when the activity is created, or observeTripInfo throws.
 */
package com.midetor.movi.ui.trips.ui.trip_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.midetor.movi.R
import com.midetor.movi.di.Injectable
import com.midetor.movi.di.ViewModelFactory
import com.midetor.movi.dtos.boardings.DTOTripPassengerBoardingInfo
import com.midetor.movi.dtos.shared.DTOPointPosition
import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.ui.trips.ui.trip_details.map.MapBoardingsHandler
import com.midetor.movi.ui.trips.ui.trip_details.map.MapPathHandler

import kotlinx.android.synthetic.main.trip_details_fragment.view.*

import java.text.DateFormat

import javax.inject.Inject

class TripDetailsFragment : Fragment(), Injectable, OnMapReadyCallback {

    private var map: GoogleMap? = null
    private var tripId = 0
    private lateinit var viewModel: TripDetailsViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private var boardings = listOf<DTOTripPassengerBoardingInfo>()
    private var tripPath = listOf<DTOPointPosition>()

    private val dateFormatter = DateFormat.getDateTimeInstance();

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.trip_details_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this is the same instance that other fragments of that
        // activity get from the same factory, and that is where trip is expected to have been set.
        viewModel = ViewModelProviders.of(
            activity!!,
            viewModelFactory
        ).get(TripDetailsViewModel::class.java)
        loadMap()
        observeViewModel()
    }

    override fun onMapReady(map: GoogleMap?) {
        // The parameter is nullable, and drawMap's safe call skips drawing while it stays null.
        this.map = map
        drawMap()
    }

    private fun loadMap() {
        ((childFragmentManager.findFragmentById(R.id.map)) as SupportMapFragment).getMapAsync(this)
    }

    private fun observeViewModel() {
        observeTripPath()
        observeTripBoardings()
        observeTripInfo()
    }

    /**
     * The trip is read once, not observed, so these fields are not refreshed if selectTrip is
     * called again while this view is alive.
     */
    private fun observeTripInfo() {
        val trip = viewModel.trip!!
        view!!.txt_trip_number.text = trip.tripNumber
        view!!.txt_transport_number.text = trip.transport
        view!!.txt_start_address.text = trip.startAddress
        view!!.txt_end_address.text = trip.endAddress
        // String.format uses the default locale, so 12.345 becomes "12.35 KMs", or "12,35 KMs"
        // where the comma is the decimal separator.
        view!!.txt_distance.text = String.format("%.2f KMs", trip.distanceKM)
        view!!.txt_duration.text = trip.duration
        view!!.txt_start_date.text = dateFormatter.format(trip.startDate)
        view!!.txt_end_date.text = dateFormatter.format(trip.endDate)
        view!!.txt_boardings_count.text = trip.boardingsCount.toString()

        // All three icons are hidden first so that only the one matching the mode is shown; a mode
        // other than these three leaves every icon hidden.
        view!!.img_boarding_icon.visibility = View.INVISIBLE
        view!!.img_leaving_icon.visibility = View.INVISIBLE
        view!!.img_free_mode.visibility = View.INVISIBLE
        when {
            trip.mode == TripMode.BOARDINGS -> view!!.img_boarding_icon.visibility = View.VISIBLE
            trip.mode == TripMode.LEAVINGS -> view!!.img_leaving_icon.visibility = View.VISIBLE
            trip.mode == TripMode.FREE -> view!!.img_free_mode.visibility = View.VISIBLE
        }
    }

    private fun observeTripPath() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.tripPath.observe(viewLifecycleOwner, Observer {
            tripPath = it
            drawMap()
        })
    }

    private fun observeTripBoardings() {
        viewModel.tripBoardings.observe(viewLifecycleOwner, Observer {
            boardings = it
            drawMap()
        })
    }

    /**
     * The map is cleared and both layers are redrawn on every update, so a new path or boardings
     * list does not leave stale shapes from the previous one.
     */
    private fun drawMap() {
        map?.apply {
            clear()
            // An empty path is skipped, but the boardings list is always passed on, even when it
            // is empty.
            if (tripPath.any()) {
                val pathHandler = MapPathHandler(context!!)
                pathHandler.addPathToMap(this, tripPath)
            }
            val boardingsHandler = MapBoardingsHandler()
            boardingsHandler.addBoardingsToMap(this, boardings)
        }
    }
}
