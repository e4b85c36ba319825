/*
 * Packs a device's location, connection flag, speed and location-availability flag so they can
 * pass between Android components as a Parcelable. The secondary constructor reads the fields in
 * exactly the order writeToParcel writes them, and CREATOR builds instances through that
 * constructor. Reordering either side alone would misread the parcel.
 */
package com.midetor.movi.dtos.trips

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

data class DTODeviceTripStatusInfo(
    val location: Location?,
    val connected: Boolean,
    val speed: Int,
    val locationAvailable: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Location::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(location, flags)
        // Booleans travel as one byte: 1 for true, 0 for false; the reader treats any nonzero byte
        // as true.
        parcel.writeByte(if (connected) 1 else 0)
        parcel.writeInt(speed)
        parcel.writeByte(if (locationAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DTODeviceTripStatusInfo> {
        override fun createFromParcel(parcel: Parcel): DTODeviceTripStatusInfo {
            return DTODeviceTripStatusInfo(parcel)
        }

        override fun newArray(size: Int): Array<DTODeviceTripStatusInfo?> {
            return arrayOfNulls(size)
        }
    }
}
