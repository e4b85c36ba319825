/*
 * Drives the create-trip screen by forwarding transport lookups and requests for sub-accounts,
 * routes and the default trip mode to the start-trip repository. Results come back through the
 * repository's own observable holders, which this view model exposes directly rather than
 * returning values. Each method takes the ids it needs as parameters and reads none of these
 * fields.
 */
package com.midetor.movi.ui.trips.ui.createtrip

import androidx.lifecycle.ViewModel
import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.repositories.StartTripSourcesRepository
import com.midetor.movi.utilities.data_estatus.Resource
import com.midetor.movi.utilities.data_estatus.Status
import javax.inject.Inject

class CreateTripViewModel @Inject constructor(private val startTripSourcesRepository: StartTripSourcesRepository) :
    ViewModel() {

    /**
     * These refer to the repository's holders themselves, so writes made here, as in
     * resetTransport, reach every other observer of the repository.
     */
    val currentTransport = startTripSourcesRepository.transport
    val subAccountsAvailable = startTripSourcesRepository.subAccounts
    val routesAvailable = startTripSourcesRepository.routes
    val tripMode = startTripSourcesRepository.tripMode

    fun findTransport(transportNumber: String) {
        startTripSourcesRepository.findTransport(transportNumber)
    }

    fun resetTransport() {
        // READY with no data puts the transport lookup back to idle, and the sub-account list is
        // emptied because it was loaded for the discarded transport's id.
        currentTransport.value = Resource(Status.READY, null)
        subAccountsAvailable.value = ArrayList()
    }

    fun getSubAccountsAvailable(transportId: Int) {
        startTripSourcesRepository.getSubAccountsForDriver(transportId)
    }

    /**
     * transportId defaults to null, so routes can be requested by sub-account and trip mode alone.
     */
    fun loadTransportRoutes(subAccountId:Int, tripMode: TripMode, transportId:Int? = null){
        startTripSourcesRepository.getRoutesForSubAccount(subAccountId, tripMode, transportId)
    }

    fun loadDefaultTripMode(subAccountId: Int){
        startTripSourcesRepository.getDefaultTripMode(subAccountId)
    }

}
