/*
 * Marks a successful API call whose response carried no body.
 */
package com.midetor.movi.api

class ApiEmptyResponse<T> : ApiResponse<T>()
