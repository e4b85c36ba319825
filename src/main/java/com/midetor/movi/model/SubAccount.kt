/*
 * Holds a sub-account's numeric id, name and key as an immutable value.
 */
package com.midetor.movi.model

data class SubAccount(
    val subAccountId: Int,
    val name: String,
    val key: String
)
