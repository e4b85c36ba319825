/*
 * Pairs a float bearing with a Date; both fixed at construction.
 */
package com.midetor.movi.dtos.trips.pulses

import java.util.Date

class BearingInfo(
    val bearing: Float,
    val date: Date
)
