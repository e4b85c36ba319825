/*
 * Drives the My trips list and a trip's detail screen under Robolectric against a stub server
 * whose request log and responses the assertions rely on. Each test logs in, reaches the list
 * through the drawer, then waits on the adapter's current list rather than on fixed delays.
 * Filters and the extra-trips switch are judged by the rows they leave, and the detail screen by
 * its texts and the map it draws.
 */
package com.midetor.movi

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.midetor.movi.model.Trip
import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.ui.trips.ui.my_trips.view_holders.MyTripsListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 15-16: My trips, paged and filtered, and a trip's details. */
@RunWith(RobolectricTestRunner::class)
class MyTripsTest {
    @get:Rule
    val server = StubServer()

    private fun openMyTrips(app: Driver) {
        app.logIn()
        app.waitFor("the drawer menu") { app.activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu.size() > 0 }
        app.openDrawer()
        app.tap("My trips")
        app.waitFor("My trips") { app.destinationId() == R.id.myTripsFragment }
    }

    private fun trips(app: Driver): List<Trip> =
        ((app.view<RecyclerView>(R.id.recycler_view).adapter as MyTripsListAdapter).currentList ?: emptyList<Trip>()).toList()

    @Test
    fun myTripsLoadByPagesAndFilter() {
        val app = Driver()
        openMyTrips(app)
        // Thirteen trips at ten a page need two requests: ten rows come from page 1 and three from
        // page 2.
        app.waitFor("both pages") { trips(app).size == 13 }
        assertTrue(server.log.contains("GET /api/trips/MyTrips?page=1&pageSize=10&onlyExtraTrips=false"))
        assertTrue(server.log.contains("GET /api/trips/MyTrips?page=2&pageSize=10&onlyExtraTrips=false"))
        // Newest first: the merged pages run from TR-0013 down to TR-0001.
        assertEquals((13 downTo 1).map { "TR-%04d".format(it) }, trips(app).map { it.tripNumber })

        // The three modes split the thirteen trips 4 + 5 + 4, and each filter must leave only rows
        // of its own mode.
        for ((label, mode, count) in listOf(Triple("Leavings", TripMode.LEAVINGS, 4), Triple("Boardings", TripMode.BOARDINGS, 5),
                Triple("Free", TripMode.FREE, 4))) {
            app.pick(R.id.tripModeMenu, label)
            app.waitFor("the $label trips") { trips(app).size == count && trips(app).all { it.mode == mode } }
        }
        app.tap(R.id.swOnlyExtraTrips)
        app.waitFor("the extra free trip") { trips(app).map { it.tripNumber } == listOf("TR-0008") }
        app.pick(R.id.tripModeMenu, "All")
        // Back on All with the switch still on, the extra trips come newest first; of them only
        // TR-0008 is a free trip.
        app.waitFor("every extra trip") { trips(app).map { it.tripNumber } == listOf("TR-0012", "TR-0008", "TR-0004") }
    }

    @Test
    fun aFailedLoadShowsRetry() {
        val app = Driver()
        app.logIn()
        // The network goes off before the list opens, so its first load fails and the error text
        // shows; tapping that text once the network is back loads the list again and hides it.
        Driver.network(false)
        app.openDrawer()
        app.tap("My trips")
        app.waitFor("the error") { app.view<View>(R.id.txt_error).visibility == View.VISIBLE }
        Driver.network(true)
        app.tap(R.id.txt_error)
        app.waitFor("the trips") { trips(app).size == 13 }
        assertEquals(View.GONE, app.view<View>(R.id.txt_error).visibility)
    }

    @Test
    fun aTripsDetailsShowItsPathAndBoardings() {
        val app = Driver()
        openMyTrips(app)
        app.waitFor("the trips' rows") { app.view<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0) != null }
        // Row 0 is the newest trip, TR-0013, so the details below are the ones expected for it.
        app.view<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.waitFor("the details") { app.destinationId() == R.id.tripDetailsFragment }
        assertEquals("TR-0013", app.text(R.id.txt_trip_number))
        assertEquals("T-100", app.text(R.id.txt_transport_number))
        assertEquals("North morning start", app.text(R.id.txt_start_address))
        assertEquals("1.67 KMs", app.text(R.id.txt_distance))
        assertEquals("1", app.text(R.id.txt_boardings_count))
        assertEquals(View.VISIBLE, app.view<View>(R.id.img_boarding_icon).visibility)

        var map: GoogleMap? = null
        // Walks from the navigation host to the shown details fragment, then to the map fragment
        // among its children; the map arrives through a callback, so it is polled for below.
        app.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]
            .childFragmentManager.fragments.filterIsInstance<SupportMapFragment>()[0].getMapAsync { map = it }
        app.waitFor("the path and the boardings") {
            map != null && map!!.polylines.isNotEmpty() && map!!.markers.map { it.icon?.resourceId }.containsAll(listOf(R.drawable.ic_boarding, R.drawable.ic_leaving))
        }
        assertEquals(4, map!!.polylines[0].points.size)
        assertEquals(androidx.core.content.ContextCompat.getColor(app.activity, R.color.pathColor), map!!.polylines[0].color)
    }
}
