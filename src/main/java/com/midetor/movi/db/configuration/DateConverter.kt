/*
 * Room converter storing Date as epoch milliseconds in a nullable Long column, with null kept as
 * null.
 */
package com.midetor.movi.db.configuration

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    @TypeConverter
    fun toDate(dateLong: Long?): Date? {
        return if (dateLong == null) null else Date(dateLong)
    }

    @TypeConverter
    fun fromDate(date: Date?): Long? {
        return date?.time
    }
}
