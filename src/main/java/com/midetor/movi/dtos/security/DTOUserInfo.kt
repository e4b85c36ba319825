/*
 * Groups a token and refresh token with username and userDescriptiveName.
 */
package com.midetor.movi.dtos.security

data class DTOUserInfo(
    val token : String,
    val username : String,
    val userDescriptiveName : String,
    val refreshToken : String
)
