/*
 * Holds the API base address and the bare server root.
 */
package com.midetor.movi.utilities.retrofit

const val API_BASE_URL = "https://api-server.example/api/"
const val SERVER_URL = "https://api-server.example"
