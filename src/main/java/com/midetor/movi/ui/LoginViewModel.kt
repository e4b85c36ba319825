/*
 * Validates login input and starts a login through SecurityRepository.
 */
package com.midetor.movi.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midetor.movi.dtos.security.DTOLoginInfo
import com.midetor.movi.dtos.security.DTOUserInfo
import com.midetor.movi.repositories.SecurityRepository
import com.midetor.movi.utilities.data_estatus.Resource
import javax.inject.Inject

class LoginViewModel @Inject constructor(private val securityRepository: SecurityRepository) : ViewModel() {

    /**
     * This is the repository's own LiveData object, so the results of securityRepository.login
     * reach observers of status.
     */
    val status: MutableLiveData<Resource<DTOUserInfo>> = securityRepository.loginStatus
    val emptyUserName: MutableLiveData<Boolean> = MutableLiveData(false)
    val emptyPassword: MutableLiveData<Boolean> = MutableLiveData(false)

    fun login(loginInfo: DTOLoginInfo) {
        // Both flags are posted on every call, so a field corrected since the last attempt clears
        // its flag; postValue delivers on the main thread later.
        emptyUserName.postValue(loginInfo.username.isEmpty())
        emptyPassword.postValue(loginInfo.password.isEmpty())

        if(loginInfo.username.isNotEmpty() && loginInfo.password.isNotEmpty()) {
            securityRepository.login(loginInfo)
        }
    }
}
