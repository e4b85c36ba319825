/*
 * Cancels the current trip transfer through the trips service and publishes its progress as a
 * status event: ready at construction, loading when a request starts, then success or error once
 * the call answers.
 */
package com.midetor.movi.repositories

import com.midetor.movi.api.TripsService
import com.midetor.movi.utilities.SingleLiveEvent
import com.midetor.movi.utilities.data_estatus.Resource
import com.midetor.movi.utilities.data_estatus.Status
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Repository to manage the canceling of the trip transfer
 */
@Singleton
class CancelTripTransfersRepository @Inject constructor(private val tripsService: TripsService) {

    val cancelTripTransferStatus = SingleLiveEvent<Resource<Unit>>()


    init {
        cancelTripTransferStatus.value = Resource.ready(Unit)
    }

    /**
     * Call this method when want to cancel a transfer.
     */
    fun cancelTripTransfer(){
        
        cancelTripTransferStatus.value = Resource(Status.LOADING, null)

        // The call runs asynchronously, so this method returns while the status is still loading.
        tripsService.cancelTransfer().enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                // A network or conversion failure reports the throwable's message.
                cancelTripTransferStatus.value = Resource.error(Unit, t.message)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // A non-2xx response is treated as an error carrying the HTTP status message.
                if (response.isSuccessful)
                    cancelTripTransferStatus.value = Resource.success(Unit)
                else
                    cancelTripTransferStatus.value = Resource.error(Unit, response.message())
            }

        })

    }
    
    
}
