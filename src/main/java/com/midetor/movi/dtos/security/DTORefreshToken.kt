/*
 * Carries a token alongside its refresh token as one immutable value.
 */
package com.midetor.movi.dtos.security

data class DTORefreshToken(
    val token : String,
    val refreshToken: String
)
