/*
 * Builds trips data sources from the current filter values and publishes each new one through
 * tripsDataSourceLiveData, so status and retry can reach it.
 */
package com.midetor.movi.ui.trips.ui.my_trips.data_source

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.midetor.movi.api.TripsService
import com.midetor.movi.model.Trip
import com.midetor.movi.model.enums.TripMode

import io.reactivex.disposables.CompositeDisposable

class MyTripsDataSourceFactory(
    private val compositeDisposable: CompositeDisposable,
    private val tripsService: TripsService
) : DataSource.Factory<Int, Trip>() {

    val tripsDataSourceLiveData: MutableLiveData<MyTripsDataSource> =
        MutableLiveData<MyTripsDataSource>()
    var tripMode: TripMode? = null
    var onlyExtraTrips: Boolean = false

    /**
     * The filters are read only here, so changes made through changeTripMode or
     * changeOnlyExtraTrips apply once the current source is invalidated and a new one is created.
     */
    override fun create(): DataSource<Int, Trip> {
        val tripsDataSource =
            MyTripsDataSource(tripsService, compositeDisposable, tripMode, onlyExtraTrips)
        tripsDataSourceLiveData.postValue(tripsDataSource)
        return tripsDataSource
    }

    fun changeTripMode(tripMode: TripMode?) {
        this.tripMode = tripMode
    }

    fun changeOnlyExtraTrips(onlyExtraTrips: Boolean) {
        this.onlyExtraTrips = onlyExtraTrips
    }
}
