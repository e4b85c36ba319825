package com.midetor.movi.repositories

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.midetor.movi.api.SecurityWebService
import com.midetor.movi.dtos.security.DTOLoginInfo
import com.midetor.movi.dtos.security.DTOUserInfo
import com.midetor.movi.model.security.ChangeMyPasswordInfo
import com.midetor.movi.model.security.IdentityResult
import com.midetor.movi.utilities.SingleLiveEvent
import com.midetor.movi.utilities.data_estatus.Resource
import com.midetor.movi.utilities.data_estatus.Status
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Repository to implement the business logic for the security.
 */
class SecurityRepository @Inject constructor(private val securityService: SecurityWebService) {

    /**
     * Unlike the two status fields below it, this is a plain MutableLiveData, so the latest login
     * result is kept for observers that subscribe later.
     */
    val loginStatus = MutableLiveData<Resource<DTOUserInfo>>()
    val logoutStatus = SingleLiveEvent<Resource<Void>>()
    val changePasswordStatus = SingleLiveEvent<Resource<Void>>()

    /**
     * Call this method when want to login the application.
     */
    fun login(loginInfo: DTOLoginInfo) {
        // LOADING is set before the request so the screen can show progress until a callback
        // replaces it.
        loginStatus.value = Resource(Status.LOADING)

        securityService.login(loginInfo).enqueue(object : Callback<DTOUserInfo> {
            override fun onResponse(call: Call<DTOUserInfo>, response: Response<DTOUserInfo>) {
                if (response.isSuccessful)
                    // The user info is passed through as returned, and a null body gives a success
                    // with null data.
                    loginStatus.value = Resource.success(response.body())
                else
                    loginStatus.value = Resource.error(null, response.errorBody()?.string())
            }

            override fun onFailure(call: Call<DTOUserInfo>, t: Throwable) {
                loginStatus.value = Resource.error(null, t.message)
            }

        })
    }


    /**
     * Call this method when want to logout of the application.
     */
    fun logout() {
        logoutStatus.value = Resource(Status.LOADING)

        securityService.logOut().enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                logoutStatus.value = Resource.error(null, t.message)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful)
                    // With a Void body this is always null, so success carries no data.
                    logoutStatus.value = Resource.success(response.body())
                else
                    logoutStatus.value = Resource.error(null, response.errorBody()?.string())
            }

        })
    }

    /**
     * Call this method when want to change the password of the current user.
     */
    fun changeMyPassword(changeMyPasswordInfo: ChangeMyPasswordInfo) {
        changePasswordStatus.value = Resource(Status.LOADING)

        securityService.changeMyPassword(changeMyPasswordInfo).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                changePasswordStatus.value = Resource.error(null, t.message)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful)
                    // Password errors are parsed as an identity result, while login and logout
                    // pass the raw error text.
                    changePasswordStatus.value = Resource.success(response.body())
                else
                    changePasswordStatus.value = Resource.error(null, getErrorMessage(response.errorBody()))
            }

        })
    }

    /**
     * A JSON body with an errors list gives its descriptions joined; any other body is passed as
     * it is, and the body can only be read once. For example, errors "Too short" and "Needs digit"
     * give "Too short, Needs digit".
     */
    private fun getErrorMessage(errorBody: ResponseBody?) : String?{
        val errorString = errorBody?.string()
        val identityResult = try {
            Gson().fromJson(errorString, IdentityResult::class.java)
        } catch (e: JsonParseException) {
            null
        }
        return identityResult?.errors?.map { it.description }?.joinToString(", ") ?: errorString
    }
}
