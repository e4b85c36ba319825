/*
 * Turns an optional device location into trip location info: latitude and longitude, a
 * reverse-geocoded address line and the battery percentage.
 */
package com.midetor.movi.ui.trips.ui.utilities

import android.content.Context
import android.location.Geocoder
import android.location.Location
import com.midetor.movi.dtos.shared.DTOPointPosition
import com.midetor.movi.dtos.trips.DTOTripLocationInfo
import com.midetor.movi.utilities.phone_info.getBatteryPecentage
import java.util.Locale

fun getCurrentTripLocationInfo(context: Context, currentLocation: Location?): DTOTripLocationInfo? {
    // The return inside let exits the whole function, so the final return null is reached only
    // when currentLocation is null.
    currentLocation?.let { location ->
        val address = getAddress(context, location)
        return DTOTripLocationInfo(
            DTOPointPosition(
                location.latitude,
                location.longitude
            ),
            address,
            getBatteryPecentage(context)
        )
    }
    return null
}

fun getAddress(context: Context, currentLocation: Location): String {
    val geocoder = Geocoder(context, Locale.getDefault())
    try {
        // Asks for at most one match, with address text in the device's default locale.
        val addresses = geocoder.getFromLocation(
            currentLocation.latitude,
            currentLocation.longitude,
            1
        )
        if (addresses.isNotEmpty()) {
            return addresses[0].getAddressLine(0)
        }
    } catch (ex: Exception) {
        // Geocoding failed; fall back to an empty address
    }
    // Reached when there is no match or geocoding throws, so callers always get a string, which
    // may be empty.
    return ""
}
