/*
 * A thin view model for the take-transfer screen. It passes the repository's two result streams
 * straight to the fragment and forwards both requests unchanged. Results therefore arrive through
 * those streams and not as return values.
 */
package com.midetor.movi.ui.trips.ui.trip_transfer.take_trip

import androidx.lifecycle.ViewModel
import com.midetor.movi.dtos.trips.transfers.DTOTakeTransfer
import com.midetor.movi.dtos.trips.transfers.DTOTripForTransferInfo
import com.midetor.movi.repositories.TakeTripTransfersRepository
import com.midetor.movi.utilities.SingleLiveEvent
import com.midetor.movi.utilities.data_estatus.Resource
import javax.inject.Inject

class TakeTransferTripViewModel @Inject constructor(
    private val repository: TakeTripTransfersRepository
)
    : ViewModel() {

    /**
     * These are the repository's own instances, so whatever the repository posts reaches the
     * fragment's observers.
     */
    val takeTripStatus: SingleLiveEvent<Resource<Unit>> = repository.takeTripStatus
    val tripForTransfer: SingleLiveEvent<Resource<DTOTripForTransferInfo>> = repository.tripForTransfer

    fun takeTrip(transferRequest: DTOTakeTransfer) {
        repository.takeTrip(transferRequest)
    }

    fun findTripForTransfer(transferRequest: DTOTakeTransfer) {
        repository.findTripForTransfer(transferRequest)
    }

}
