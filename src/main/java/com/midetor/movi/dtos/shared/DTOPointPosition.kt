/*
 * Stores a latitude and longitude pair as one immutable value.
 */
package com.midetor.movi.dtos.shared

import android.location.Location

data class DTOPointPosition(
    val latitude : Double,
    val longitude : Double)
{
    /**
     * Keeps only the latitude and longitude of the given Location.
     */
    constructor(location: Location) : this(location.latitude, location.longitude)
}
