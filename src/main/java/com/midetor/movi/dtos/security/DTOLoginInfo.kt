/*
 * Carries a username and password together as one immutable value.
 */
package com.midetor.movi.dtos.security

data class DTOLoginInfo(
    val username : String,
    val password : String
)
