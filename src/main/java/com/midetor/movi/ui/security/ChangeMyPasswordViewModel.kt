/*
 * Exposes the repository's password-change status to the screen and starts a change request
 * through the repository, which reports its outcome through that same shared status holder.
 */
package com.midetor.movi.ui.security

import androidx.lifecycle.ViewModel
import com.midetor.movi.model.security.ChangeMyPasswordInfo
import com.midetor.movi.repositories.SecurityRepository
import com.midetor.movi.utilities.data_estatus.Resource
import com.midetor.movi.utilities.data_estatus.Status
import javax.inject.Inject

class ChangeMyPasswordViewModel @Inject constructor(private val securityRepository: SecurityRepository) :
    ViewModel() {

    val status = securityRepository.changePasswordStatus

    fun changeMyPassword(changeMyPasswordInfo: ChangeMyPasswordInfo){
        // Marks the request as loading before handing it to the repository, so observers see it as
        // in progress; if the repository set a result synchronously, reversing these lines would
        // overwrite that result.
        status.value = Resource(Status.LOADING, null)
        securityRepository.changeMyPassword(changeMyPasswordInfo)
    }
}
