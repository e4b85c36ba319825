/*
 * Room converters storing TripMode as its integer value; a stored integer that matches no constant
 * reads back as null.
 */
package com.midetor.movi.db.configuration

import androidx.room.TypeConverter
import com.midetor.movi.model.enums.TripMode

class TripModeConverter {

    @TypeConverter
    fun toTripModeType(num: Int): TripMode?{
        return TripMode.values().firstOrNull { it.value == num }
    }

    @TypeConverter
    fun toInt(tripMode: TripMode): Int {
        return tripMode.value
    }
}
