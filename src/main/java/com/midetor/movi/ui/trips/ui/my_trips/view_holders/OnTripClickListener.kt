/*
 * Receives the trip a user taps in the trips list.
 */
package com.midetor.movi.ui.trips.ui.my_trips.view_holders

import com.midetor.movi.model.Trip

interface OnTripClickListener {
    fun onTripClick(trip: Trip)
}
