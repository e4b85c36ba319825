/*
 * Maps a Retrofit response or a thrown error to one of three outcomes: success with the body and
 * its Link header, empty, or an error message.
 */
package com.midetor.movi.api

import java.net.HttpURLConnection
import retrofit2.Response

/**
 * Common class used by API responses.
 * generic class used by API responses.
 */
@Suppress("unused") // T is used in extending classes
sealed class ApiResponse<T> {
    companion object {
        /**
         * Falls back to fixed text when the throwable has no message.
         */
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(error.message ?: "unknown error")
        }

        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                // Any 2xx response with a null body counts as empty, and so does any 204.
                if (body == null || response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(
                        body = body,
                        linkHeader = response.headers()
                            .get("link")
                    )
                }
            } else {
                val msg = response.errorBody()?.string()
                // The error text comes from the error body, or from the HTTP status message when
                // that body is missing or empty.
                val errorMsg = if (msg.isNullOrEmpty()) {
                    response.message()
                } else {
                    msg
                }
                ApiErrorResponse(errorMsg ?: "unknown error")
            }
        }
    }
}
