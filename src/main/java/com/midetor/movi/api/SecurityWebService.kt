/*
 * Retrofit endpoints for driver login, logout and password change; only login returns a body, the
 * user info.
 */
package com.midetor.movi.api

import com.midetor.movi.dtos.security.DTOLoginInfo
import com.midetor.movi.dtos.security.DTOUserInfo
import com.midetor.movi.model.security.ChangeMyPasswordInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SecurityWebService {
    @POST("security/driverLogin")
    fun login(@Body loginInfo: DTOLoginInfo): Call<DTOUserInfo>

    @POST("security/logout")
    fun logOut(): Call<Void>

    /**
     * With a Void result, success is read from the response status alone.
     */
    @POST("users/changeMyPassword")
    fun changeMyPassword(@Body changeMyPasswordInfo: ChangeMyPasswordInfo): Call<Void>
}
