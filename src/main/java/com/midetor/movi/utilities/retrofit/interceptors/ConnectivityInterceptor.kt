/*
 * Stops requests before they reach the network when no network is available. It also turns
 * timeouts and refused connections during a call into a ConnectException that carries the app's
 * connection-unavailable message, so callers deal with one exception type for every connectivity
 * failure.
 */
package com.midetor.movi.utilities.retrofit.interceptors

import android.app.Application
import com.midetor.movi.R
import com.midetor.movi.utilities.phone_info.isNetworkAvailable
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor used for not allowing requests when the device's
 * network is unavailable or the connection fails or times out.
 */
@Singleton
class ConnectivityInterceptor
@Inject
constructor(
    private val application: Application
): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // This check runs before the chain proceeds, so with no network nothing is sent and later
        // interceptors never run.
        if(!isNetworkAvailable(application))
            throw ConnectException(application.getString(R.string.connection_unavailable))
        return checkConnectionResponse(chain)
    }

    private fun checkConnectionResponse(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (exception: Exception) {
            // Any other failure is rethrown unchanged.
            when (exception) {
                is SocketTimeoutException,
                is ConnectException ->
                    throw ConnectException(application.getString(R.string.connection_unavailable))
                else -> throw exception
            }
        }
    }

}
