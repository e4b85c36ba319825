package com.midetor.movi.utilities.menu_utilities

import android.view.Menu
import android.view.View
import com.google.android.material.navigation.NavigationView
import com.midetor.movi.MainActivity
import com.midetor.movi.R
import com.midetor.movi.model.CurrentActiveTrip
import com.midetor.movi.utilities.data_estatus.Resource
import com.midetor.movi.utilities.data_estatus.Status

/**
 * Fills the drawer for the current trip's state. Item ids are nav destinations, so the drawer's
 * NavigationUI listener opens them.
 */
class MenuBuilder {

    fun buildMenuForTrip(navigationView: NavigationView, tripSource: Resource<CurrentActiveTrip>, activity: MainActivity) {
        val menu = navigationView.menu
        menu.clear()
        add(menu, activity, R.id.homeFragment, R.string.home)
        if (tripSource.status == Status.SUCCESS) {
            if (tripSource.data != null) {
                add(menu, activity, R.id.currentTripFragment, R.string.current_trip)
            } else {
                add(menu, activity, R.id.createTripFragment, R.string.new_trip)
                add(menu, activity, R.id.takeTransferTripFragment, R.string.take_transfer)
            }
        }
        add(menu, activity, R.id.myTripsFragment, R.string.my_trips)
        add(menu, activity, R.id.changeMyPasswordFragment, R.string.change_my_password)
        // Logging out hides the drawer; a signed-in trip update shows it again.
        navigationView.visibility = View.VISIBLE
    }

    private fun add(menu: Menu, activity: MainActivity, destinationId: Int, titleId: Int) {
        menu.add(Menu.NONE, destinationId, menu.size(), activity.getString(titleId)).isCheckable = true
    }
}
