/*
 * Shows the current trip's points of interest in a list, with a header row for the trip start time
 * and a footer row for the scheduled end time. onCreateView inflates the header and footer first,
 * then returns the main layout. onActivityCreated fetches both view models, attaches the adapter
 * and the extra rows to the list, subscribes to LiveData and starts a one-minute refresh loop.
 * Updates to the point list replace the adapter contents, trip updates fill the header and footer
 * text, and onDestroyView cancels the refresh loop.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.midetor.movi.R
import com.midetor.movi.di.Injectable
import com.midetor.movi.model.CurrentActiveTrip
import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripViewModel
import com.midetor.movi.ui.trips.ui.currenttrip.adapters.PointsOfInterestAdapter
import com.midetor.movi.utilities.data_estatus.Status
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject

class PointsOfInterestFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PointsOfInterestViewModel
    private lateinit var currentTripViewModel: CurrentTripViewModel

    private lateinit var pointsOfInterestAdapter: PointsOfInterestAdapter

    /**
     * One short time format in the default locale, shared by the header and footer times.
     */
    private val dateFormatter: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

    private lateinit var headerView: View

    private lateinit var footerView: View

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so the
     * timer's runnables run on that thread.
     */
    private val handler = Handler()

    companion object {
        fun newInstance() = PointsOfInterestFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Header and footer are inflated from the same layout with no parent, because the ListView
        // adds them itself. Each one holds its own txtLabel and txtTripEventTime views, so they
        // can be filled independently.
        headerView = inflater.inflate(R.layout.end_trip_schedule, null, false)
        footerView = inflater.inflate(R.layout.end_trip_schedule, null, false)

        return inflater.inflate(R.layout.points_of_interest_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PointsOfInterestViewModel::class.java)
        currentTripViewModel = ViewModelProviders.of(this, viewModelFactory).get(CurrentTripViewModel::class.java)
        // This order is required: configureListView creates the adapter, which the observers and
        // the timer then use, and a lateinit read before that would throw.
        configureListView()
        observeViewModel()
        configureTimer()
    }

    override fun onDestroyView() {
        // The timer starts again with the next view, in onActivityCreated.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    // Refreshes the list every minute so time-dependent rows stay current
    private fun configureTimer() {

        // The first run is queued right away and then reposts itself every 60000 ms (60 s), so
        // exactly one callback is pending at any time until onDestroyView removes it.
        handler.post(object : Runnable {
            override fun run() {
                pointsOfInterestAdapter.notifyDataSetChanged()
                handler.postDelayed(this, 60000)
            }
        })
    }

    private fun configureListView() {
        // The adapter starts empty and is filled only by the points observer. context!! relies on
        // the fragment being attached, which holds during onActivityCreated.
        pointsOfInterestAdapter = PointsOfInterestAdapter(context!!, mutableListOf())

        // view!! is non-null here because onCreateView returned the inflated layout.
        view!!.findViewById<ListView>(R.id.pointsOfInterestList).apply {
            adapter = pointsOfInterestAdapter
            addHeaderView(headerView)
            addFooterView(footerView)
        }
    }

    private fun observeViewModel() {

        // Observing with viewLifecycleOwner ties the observers to the view, so a recreated view
        // does not stack duplicate observers.
        viewModel.getPointsOfInterest().observe(viewLifecycleOwner, Observer { pointsOfInterest ->
            pointsOfInterestAdapter.clear()
            pointsOfInterestAdapter.addAll(pointsOfInterest)
        })

        currentTripViewModel.currentTripInfo.observe(viewLifecycleOwner, Observer { status ->
            if (status != null && status.status == Status.SUCCESS && status.data != null) {
                val currentActiveTrip = status.data!!

                setScheduleEndTripTime(currentActiveTrip)
                setStartTripTime(currentActiveTrip)
            }
        })
    }

    private fun setStartTripTime(currentActiveTrip: CurrentActiveTrip) {
        // The header is written only when startDate is non-null; otherwise it keeps whatever text
        // it already shows.
        currentActiveTrip.startDate?.run {
            headerView.findViewById<TextView>(R.id.txtLabel).text = getString(R.string.start_hour)
            headerView.findViewById<TextView>(R.id.txtTripEventTime).text = dateFormatter.format(currentActiveTrip.startDate)
        }
    }

    private fun setScheduleEndTripTime(currentActiveTrip: CurrentActiveTrip) {

        // Both values are needed to compute an end time; if either is missing, the footer is left
        // unchanged.
        if (currentActiveTrip.startDate != null && currentActiveTrip.routeDuration != null) {

            val calendar = Calendar.getInstance().apply {
                time = currentActiveTrip.startDate
                // For example, a 14:30 start with a routeDuration of 95 gives 16:05. A 23:30 start
                // plus 45 gives 00:15, because the short time format drops the date.
                add(Calendar.MINUTE, currentActiveTrip.routeDuration!!)
            }

            footerView.findViewById<TextView>(R.id.txtLabel).text = getString(R.string.end_trip_schedule_time)
            footerView.findViewById<TextView>(R.id.txtTripEventTime).text = dateFormatter.format(calendar.time)
        }
    }
}
