/*
 * Pairs the current password with the new one in a single value.
 */
package com.midetor.movi.model.security

data class ChangeMyPasswordInfo(
    val currentPassword: String,
    val newPassword: String
)
