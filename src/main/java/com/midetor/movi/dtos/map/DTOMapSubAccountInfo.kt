/*
 * Immutable value pairing a sub-account's integer id with its name.
 */
package com.midetor.movi.dtos.map

data class DTOMapSubAccountInfo(
    val subAccountId:Int,
    val subAccountName:String
)
