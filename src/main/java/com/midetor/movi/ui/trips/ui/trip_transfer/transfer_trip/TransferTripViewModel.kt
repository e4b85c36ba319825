/*
 * Connects the transfer screen to two repositories. It exposes the cancel-transfer status and the
 * current trip's transfer code, and it passes the cancel and refresh calls straight through.
 */
package com.midetor.movi.ui.trips.ui.trip_transfer.transfer_trip

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.midetor.movi.repositories.CancelTripTransfersRepository
import com.midetor.movi.repositories.TripsRepository
import com.midetor.movi.utilities.SingleLiveEvent
import com.midetor.movi.utilities.data_estatus.Resource
import javax.inject.Inject

class TransferTripViewModel @Inject constructor(
    private val repository: CancelTripTransfersRepository,
    private val tripsRepository: TripsRepository
) : ViewModel() {

    /**
     * The repository's own event object is exposed, so every status the repository posts reaches
     * the fragment directly.
     */
    val cancelTripTransferStatus: SingleLiveEvent<Resource<Unit>> =
        repository.cancelTripTransferStatus


    /**
     * Recomputed on each currentTrip emission; yields null when the resource carries no data.
     */
    val requestTransferCode: LiveData<String> =
        Transformations.map(tripsRepository.currentTrip) {
            it.data?.requestTransferCode
        }


    fun cancelTripTransfer() {
        repository.cancelTripTransfer()
    }

    /**
     * Refetches the current trip, which after a cancel is Started again with no transfer code.
     */
    fun updateCurrentTripInfo() {
        tripsRepository.updateCurrentTripInfo()
    }
}
