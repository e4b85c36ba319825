/*
 * Loads trips page by page from the trips service for a fixed trip mode and extra-trips flag,
 * using the page number as the key, starting at 1. Each load posts LOADING, then SUCCESS or ERROR
 * to state. On failure it stores a retry that repeats the same request with the same callback. The
 * filters are fixed for each instance, so changing them needs a new instance.
 */
package com.midetor.movi.ui.trips.ui.my_trips.data_source

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.midetor.movi.api.TripsService
import com.midetor.movi.model.Trip
import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.utilities.data_estatus.Status

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

class MyTripsDataSource(
    private val tripsService: TripsService,
    private val compositeDisposable: CompositeDisposable,
    private val tripMode: TripMode?,
    private val onlyExtraTrips: Boolean
) : PageKeyedDataSource<Int, Trip>() {

    private var retryCompletable: Completable? = null

    var state: MutableLiveData<Status> = MutableLiveData()

    /**
     * Passing null as the previous key means the paging library never calls loadBefore, so only
     * forward pages are fetched.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Trip>
    ) {
        updateStatus(Status.LOADING)
        compositeDisposable.add(
            tripsService.getMyTrips(1, params.requestedLoadSize, tripMode, onlyExtraTrips)
                .subscribe({
                    updateStatus(Status.SUCCESS)
                    // First page is 1, so the next key is 2
                    callback.onResult(it, null, 2) },
                    {
                        updateStatus(Status.ERROR)
                        setRetry { loadInitial(params, callback) }
                    })
        )
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Trip>) {
    }

    /**
     * The key is the page number, so a successful load of page 3 hands back 4 as the next key.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Trip>) {
        updateStatus(Status.LOADING)
        compositeDisposable.add(
            tripsService.getMyTrips(params.key, params.requestedLoadSize, tripMode, onlyExtraTrips)
                .subscribe({
                    updateStatus(Status.SUCCESS)
                    callback.onResult(it, params.key + 1) },
                    {
                        updateStatus(Status.ERROR)
                        setRetry { loadAfter(params, callback) }
                    })
        )
    }

    /**
     * postValue lets this be called from whatever thread the subscription delivers on.
     */
    internal fun updateStatus(status: Status) {
        this.state.postValue(status)
    }

    /**
     * Does nothing if no load has failed yet; otherwise it reruns the stored load on an io thread.
     */
    fun retry() {
        if (retryCompletable != null) {
            compositeDisposable.add(
                retryCompletable!!
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            )
        }
    }

    internal fun setRetry(action: Action?) {
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }
}
