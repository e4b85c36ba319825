/*
 * Shows the current trip's passenger boarding events in a list that is fed by a view model's
 * LiveData. onCreateView inflates the layout. onActivityCreated then gets the view model through
 * the injected factory, finds the list view and subscribes to the events. Injection must finish
 * before onActivityCreated runs, because the factory is lateinit.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.boardings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.midetor.movi.R
import com.midetor.movi.di.Injectable
import com.midetor.movi.model.RecordPassengerEvent
import com.midetor.movi.ui.trips.ui.currenttrip.adapters.BoardingsAdapter

import javax.inject.Inject

class BoardingsFragment : Fragment(), Injectable {

    companion object {
        /**
         * Takes no arguments and sets no arguments Bundle.
         */
        fun newInstance() = BoardingsFragment()
    }

    /**
     * Filled by dependency injection. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: BoardingsViewModel
    private lateinit var boardingsList: ListView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.boardings_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping the view model to this fragment lets the same instance, and its LiveData,
        // survive configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BoardingsViewModel::class.java)
        // Safe to dereference here, because onCreateView has already returned the inflated layout.
        boardingsList = view!!.findViewById(R.id.boardingsList)
        observeViewModelChange()
    }

    /**
     * Only delegates to super, so visibility changes do not affect the list.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    private fun observeViewModelChange(){
        // Each emitted list replaces the adapter outright. Updates arrive only while this
        // fragment's view is at least started.
        viewModel.boardings.observe(viewLifecycleOwner, Observer<List<RecordPassengerEvent>>{events->
            boardingsList.adapter = BoardingsAdapter(context!!, events)
        })
    }

}
