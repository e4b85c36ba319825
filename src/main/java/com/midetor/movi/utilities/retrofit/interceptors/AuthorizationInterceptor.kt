package com.midetor.movi.utilities.retrofit.interceptors

import android.app.Application
import com.midetor.movi.MOVIApp
import com.midetor.movi.MainActivity
import com.midetor.movi.api.RefreshTokenWebService
import com.midetor.movi.dtos.security.DTORefreshToken
import com.midetor.movi.utilities.PreferencesUtilities
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the user's bearer token to every request and, on a 401 response,
 * tries to refresh the token or logs the user out.
 */
@Singleton
class AuthorizationInterceptor
@Inject
constructor(
    private val application: Application,
    private val refreshTokenService: RefreshTokenWebService
): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val interceptedResponse = chain.proceed(getInterceptedRequest(chain))
        // The request is always sent first. Only a 401 leads to a refresh or a logout.
        return if (responseIsNotAuthorized(interceptedResponse)) {
            // The Token-Expired header decides the path: any value means refresh; its absence
            // means logout.
            if (interceptedResponse.header("Token-Expired") != null) {
                tryRefreshToken(interceptedResponse, chain)
            } else {
                /**
                 * When the token is not marked as expired, we need to log out from the current session */
                logOut()
                interceptedResponse
            }
        } else interceptedResponse
    }

    private fun tryRefreshToken(interceptedResponse: Response, chain: Interceptor.Chain): Response {
        // Both tokens are needed. A missing refresh token logs out, and a missing current token
        // throws NullPointerException out of the interceptor.
        val refreshToken = PreferencesUtilities.getRefreshToken(application)
        return refreshToken?.let {
            val dtoRefreshToken = PreferencesUtilities.getCurrentUserToken(application)
                ?.let { DTORefreshToken(it, refreshToken) } ?: throw NullPointerException()
            // This is a blocking call on the interceptor's thread, and its response body is taken
            // as the new token.
            val response = refreshTokenService.refreshTokens(dtoRefreshToken).execute()
            if(response.isSuccessful){
                /**
                 * If token refresh was successful,
                 * store new user token, intercept request
                 * with it and continue with the app flow.
                 */
                val newToken = response.body()?.string()
                PreferencesUtilities.setCurrentUserToken(application, newToken)
                // The retry reads the token again from preferences, so it must be stored first.
                // OkHttp refuses a new request while the 401 response is still open.
                interceptedResponse.close()
                chain.proceed(getInterceptedRequest(chain))
            }else{
                logOut()
                interceptedResponse
            }
        } ?: kotlin.run {
            /**
             * If refresh token is null or not available
             * then, program will force the session to close.
             */
            logOut()
            interceptedResponse
        }
    }

    // Only acts when the current activity is MainActivity; otherwise the 401 response is just
    // returned.
    private fun logOut() {
        if(application is MOVIApp){
            if(application.currentActivity is MainActivity){
                (application.currentActivity as MainActivity).handleLogOut()
            }
        }
    }

    private fun getAuthToken(): String? = PreferencesUtilities.getCurrentUserToken(application)

    private fun responseIsNotAuthorized(response: Response) = response.code == HttpURLConnection.HTTP_UNAUTHORIZED

    // The token is read on every call, so a refreshed token is picked up without rebuilding the
    // client.
    private fun getInterceptedRequest(chain: Interceptor.Chain): Request{
        val authToken = getAuthToken()
        return chain.request()
            .newBuilder()
            .addHeader("Authorization", "Bearer $authToken")
            .build()
    }
}
