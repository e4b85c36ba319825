/*
 * Gson maps Created, Started and Finished to "1" to "3"; ForTransfer has no annotation, so Gson
 * uses its name.
 */
package com.midetor.movi.model.enums

import com.google.gson.annotations.SerializedName

enum class TripStatus {
    @SerializedName("1")
    Created,

    @SerializedName("2")
    Started,

    @SerializedName("3")
    Finished,
    ForTransfer
}
