/*
 * Gson writes BOARDING as "0" and LEAVING as "1", matching each entry's value.
 */
package com.midetor.movi.model.enums

import com.google.gson.annotations.SerializedName

enum class BoardingEventType(val value: Int) {
    @SerializedName("0")
    BOARDING(0),
    @SerializedName("1")
    LEAVING(1);
}
