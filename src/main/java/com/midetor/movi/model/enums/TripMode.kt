/*
 * Gson writes BOARDINGS, LEAVINGS and FREE as "1", "2" and "3", matching each entry's value.
 */
package com.midetor.movi.model.enums

import com.google.gson.annotations.SerializedName

enum class TripMode(val value:Int) {
    @SerializedName("1")
    BOARDINGS(1),

    @SerializedName("2")
    LEAVINGS(2),

    @SerializedName("3")
    FREE(3);
}
