/*
 * Posts refresh-token data and returns the unparsed response body, leaving decoding to the caller.
 */
package com.midetor.movi.api

import com.midetor.movi.dtos.security.DTORefreshToken
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RefreshTokenWebService {
    @POST("refreshTokens/")
    fun refreshTokens(@Body refreshTokenInfo: DTORefreshToken): Call<ResponseBody>
}
