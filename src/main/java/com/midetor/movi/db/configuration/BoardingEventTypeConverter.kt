/*
 * Room converters that store BoardingEventType as its integer value and map stored integers back
 * to the enum.
 */
package com.midetor.movi.db.configuration

import androidx.room.TypeConverter
import com.midetor.movi.model.enums.BoardingEventType

class BoardingEventTypeConverter {

    @TypeConverter
    fun toBoardingEventType(num: Int): BoardingEventType?{
        // An integer matching no constant yields null rather than throwing.
        return BoardingEventType.values().firstOrNull { it.value == num }
    }

    @TypeConverter
    fun toInt(boardingEventType: BoardingEventType): Int {
        return boardingEventType.value
    }
}
