/*
 * Immutable value pairing an Android Location with a java.util.Date.
 */
package com.midetor.movi.dtos.map

import android.location.Location

import java.util.Date

data class DTOTrackPointPosition(
    val location: Location,
    val date: Date
)
