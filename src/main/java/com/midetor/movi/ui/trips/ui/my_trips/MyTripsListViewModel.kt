/*
 * Exposes a paged list of the user's trips, ten per page, along with filters and the load status
 * of the active page source. initViewModel must run first, because getState, retry and
 * filterTripList use the lateinit fields it sets. Filtering writes new criteria into the factory
 * and then invalidates the live source, so the paging library asks the factory for a fresh one.
 */
package com.midetor.movi.ui.trips.ui.my_trips

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.midetor.movi.api.TripsService
import com.midetor.movi.model.Trip
import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.ui.trips.ui.my_trips.data_source.MyTripsDataSourceFactory
import com.midetor.movi.utilities.data_estatus.Status

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class MyTripsListViewModel @Inject constructor(private val tripsService: TripsService) :
    ViewModel() {
    /**
     * Shared with every source the factory builds, so disposing it here ends their pending
     * requests.
     */
    private val compositeDisposable = CompositeDisposable()

    private val pageSize = 10

    lateinit var tripList: LiveData<PagedList<Trip>>
    private lateinit var myTripsDataSourceFactory: MyTripsDataSourceFactory

    fun initViewModel() {
        loadTripList()
    }

    /**
     * switchMap follows the newest source the factory posts, so the status keeps updating after a
     * filter change replaces the source.
     */
    fun getState(): LiveData<Status> {
        return Transformations.switchMap(
            myTripsDataSourceFactory.tripsDataSourceLiveData
        ) {
            it.state
        }
    }

    fun retry() {
        myTripsDataSourceFactory.tripsDataSourceLiveData.value?.retry()
    }

    /**
     * Also returns true before any list has been delivered.
     */
    fun listIsEmpty(): Boolean {
        return tripList.value?.isEmpty() ?: true
    }

    fun filterTripList(tripMode: TripMode?, onlyExtraTrips: Boolean) {
        myTripsDataSourceFactory.changeTripMode(tripMode)
        myTripsDataSourceFactory.changeOnlyExtraTrips(onlyExtraTrips)
        tripList.value?.dataSource?.invalidate()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    private fun loadTripList() {
        myTripsDataSourceFactory = MyTripsDataSourceFactory(compositeDisposable, tripsService)
        val config: PagedList.Config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .build()

        tripList = LivePagedListBuilder(myTripsDataSourceFactory, config).build()
    }
}
