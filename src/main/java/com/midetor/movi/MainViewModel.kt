/*
 * Forwards logout requests to SecurityRepository and exposes that repository's logoutStatus event
 * object itself, so observers see the repository's own results.
 */
package com.midetor.movi

import androidx.lifecycle.ViewModel
import com.midetor.movi.repositories.SecurityRepository
import com.midetor.movi.utilities.SingleLiveEvent
import com.midetor.movi.utilities.data_estatus.Resource
import javax.inject.Inject

class MainViewModel @Inject constructor(private val securityRepository: SecurityRepository) : ViewModel() {

    var logoutStatus: SingleLiveEvent<Resource<Void>> = securityRepository.logoutStatus

    fun logout() {
        securityRepository.logout()
    }
}
