/*
 * Failed API call outcome carrying the error text ApiResponse.create picked.
 */
package com.midetor.movi.api

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
