package com.midetor.movi.repositories

import androidx.lifecycle.MutableLiveData
import com.midetor.movi.api.StartTripSourceWebService
import com.midetor.movi.model.Route
import com.midetor.movi.model.SubAccount
import com.midetor.movi.model.Transport
import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.utilities.SingleLiveEvent
import com.midetor.movi.utilities.data_estatus.Resource
import com.midetor.movi.utilities.data_estatus.Status
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Repository to manage the initial data information to start the trip
 */
@Singleton
class StartTripSourcesRepository @Inject constructor(private val startTripSourceWebService: StartTripSourceWebService) {

    /**
     * Held on a singleton, so the loaded lists and mode outlive any one screen that observes them.
     */
    var subAccounts = MutableLiveData<List<SubAccount>>()
    var transport = SingleLiveEvent<Resource<Transport>>()
    var routes = MutableLiveData<List<Route>>()
    /**
     * Null means no default mode has been loaded yet.
     */
    var tripMode: MutableLiveData<TripMode?> = MutableLiveData(null)

    /**
     * Call this method when want to find a transport with the input number and get all the information of the transport
     */
    fun findTransport(transportNumber: String) {
        // LOADING is set first, so each search replaces the previous result immediately.
        transport.value = Resource(Status.LOADING, null)

        startTripSourceWebService.findTransport(transportNumber).enqueue(object : Callback<Transport> {
            override fun onFailure(call: Call<Transport>, t: Throwable) {
                transport.value = Resource(Status.ERROR, null, t.message)
            }

            override fun onResponse(call: Call<Transport>, response: Response<Transport>) {
                if (response.isSuccessful)
                    transport.value = Resource(Status.SUCCESS, response.body())
                else {
                    // A 404 is reported as NOT_FOUND, with no message, so an unknown transport
                    // number can be told apart from other failures.
                    if (response.code() == HttpURLConnection.HTTP_NOT_FOUND)
                        transport.value = Resource(Status.NOT_FOUND)
                    else
                        transport.value = Resource(Status.ERROR, null, response.message())
                }
            }
        })
    }

    /**
     * Call this method to get all the sub accounts related to the driver
     */
    fun getSubAccountsForDriver(transportId: Int) {
        startTripSourceWebService.getSubAccountsForDriver(transportId).enqueue(object : Callback<List<SubAccount>> {
            override fun onResponse(call: Call<List<SubAccount>>, response: Response<List<SubAccount>>) {
                // Errors and failures both yield an empty list, so observers cannot tell "no sub
                // accounts" from a failed call. A successful null body passes through as null.
                if (response.isSuccessful)
                    subAccounts.value = response.body()
                else
                    subAccounts.value = arrayListOf()
            }

            override fun onFailure(call: Call<List<SubAccount>>, t: Throwable) {
                subAccounts.value = arrayListOf()
            }

        })
    }

    /**
     * Call this method to get all the routes for the current sub account
     */
    fun getRoutesForSubAccount(subAccountId: Int, tripMode: TripMode, transportId: Int?) {
        // transportId may be null and is forwarded unchanged.
        startTripSourceWebService.getRoutesForSubAccount(subAccountId, tripMode, transportId).enqueue(object : Callback<List<Route>> {
            override fun onFailure(call: Call<List<Route>>, t: Throwable) {
                // Can't load the routes for the sub account
                routes.value = arrayListOf()
            }

            override fun onResponse(call: Call<List<Route>>, response: Response<List<Route>>) {
                if (response.isSuccessful)
                    // As with sub accounts, any failure publishes an empty list rather than
                    // keeping the old routes.
                    routes.value = response.body()
                else
                    routes.value = arrayListOf()
            }

        })
    }

    // region Trip mode

    /**
     * Call this method to get the default trip mode of the current sub account
     */
    fun getDefaultTripMode(subAccountId: Int) {
        startTripSourceWebService.getDefaultTripMode(subAccountId).enqueue(object : Callback<TripMode> {
            override fun onResponse(call: Call<TripMode>, response: Response<TripMode>) {
                // A non-2xx response or failure leaves the previous trip mode in place, including
                // null.
                if (response.isSuccessful)
                    tripMode.value = response.body()
            }

            override fun onFailure(call: Call<TripMode>, t: Throwable) {
                // Can't load the default trip mode
            }

        })
    }

    // endregion

}
