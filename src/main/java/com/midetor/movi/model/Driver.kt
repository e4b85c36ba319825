/*
 * Driver record; fullName joins the three name parts with single spaces on each access.
 */
package com.midetor.movi.model

data class Driver(
    val driverId: Int,
    val number: String,
    val firstName: String,
    val firstLastName: String,
    val secondLastName: String
) {
    val fullName
        get() = "$firstName $firstLastName $secondLastName"
}
