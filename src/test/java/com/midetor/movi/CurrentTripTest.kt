/*
 * Robolectric tests that each begin, in createATrip, with location permission granted, a login and
 * a created trip, then follow that trip. They cover starting, GPS fixes, pulses and hub entries on
 * the server, ending and cancelling, offline storage of trip points, and the map. Server data
 * comes from StubServer.state(), device data from the Room database opened by name, and the map
 * from the SupportMapFragment found in the fragment tree.
 */
package com.midetor.movi

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.room.Room
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.gson.JsonObject
import com.midetor.movi.db.AppDatabase
import com.midetor.movi.utilities.PreferencesUtilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 10-12: the current trip, location tracking, the current-trip map. */
@RunWith(RobolectricTestRunner::class)
class CurrentTripTest {
    @get:Rule
    val server = StubServer()

    private lateinit var app: Driver

    @Before
    fun createATrip() {
        // Granted before Driver builds the activity, so the app finds the permission already
        // allowed.
        Driver.allowLocation()
        app = Driver()
        app.logIn()
        app.createTrip()
    }

    private fun trip(): JsonObject = server.state()["trips"].asJsonArray.last().asJsonObject

    /**
     * Lazy, so the database is only built when a test first reads it, after createATrip has run.
     */
    private val db by lazy {
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "MOVI.db").allowMainThreadQueries().build()
    }

    /**
     * Only the pulses of trip 14, the TR-0014 trip that createATrip makes.
     */
    private fun pulses() = server.state()["pulses"].asJsonArray.map { it.asJsonObject }.filter { it["tripId"].asInt == 14 }

    private fun map(): GoogleMap {
        // Searches depth-first through each fragment's child manager and returns the first
        // SupportMapFragment found; if none is found, the !! below throws.
        fun find(manager: FragmentManager): SupportMapFragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
            f as? SupportMapFragment ?: find(f.childFragmentManager)
        }
        var map: GoogleMap? = null
        // getMapAsync answers on the main looper, which waitFor keeps running until the callback
        // has set map.
        find(app.activity.supportFragmentManager)!!.getMapAsync { map = it }
        app.waitFor("the map") { map != null }
        return map!!
    }

    @Test
    fun startTrackAndEndTheTrip() {
        assertTrue(app.shows("Trip TR-0014") && app.shows("Map") && app.shows("Boardings") && app.shows("Schedule"))
        // Before the start only cancel_trip is visible; after it, only transfer_trip.
        assertTrue(app.menuShows(R.id.cancel_trip) && !app.menuShows(R.id.transfer_trip))
        // No fix has been fed yet, so tapping start shows the location error.
        app.tap(R.id.btnStartTrip)
        assertTrue(app.shows("The location cannot be found"))
        app.openDialog()!!.dismiss()

        app.startTrip()
        val started = trip()
        // 19.399 is the latitude of the fix that startTrip feeds.
        assertEquals(19.399, started["startLocation"].asJsonObject["location"].asJsonObject["latitude"].asDouble, 1e-6)
        assertTrue(started["startLocation"].asJsonObject.has("batteryLevel"))
        assertTrue(app.menuShows(R.id.transfer_trip) && !app.menuShows(R.id.cancel_trip))

        // One fix after the start gives one pulse for trip 14 and one hub entry for T-100 with
        // zero passengers.
        Driver.fix(19.4000, -99.1000)
        app.waitFor("the pulse") { pulses().size == 1 }
        app.waitFor("the hub") { server.state()["hub"].asJsonArray.size() == 1 }
        val hub = server.state()["hub"].asJsonArray[0].asJsonObject
        assertEquals("T-100", hub["transportNumber"].asString)
        assertEquals(0, hub["currentPassengersCount"].asInt)

        app.tap(R.id.btnEndTrip)
        app.tap("Yes")
        app.waitFor("Home") { app.destinationId() == R.id.homeFragment }
        assertFalse(trip()["endDate"].isJsonNull)
        app.waitFor("the hub closed") { server.state()["hubConnections"].asInt == 0 }
        // Ending the trip empties the trip points stored on the device.
        assertTrue(db.tripPointsDao().getAllTripPoints().isEmpty())
    }

    @Test
    fun losingTheLocationShowsOnTheScreenAndBlocksTheTrip() {
        Driver.fix(19.3990, -99.1000)
        app.settle()
        assertEquals(View.GONE, app.view<View>(R.id.lblLocationNotAvailable).visibility)
        val gps = RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager::class.java)
        // Disabling the GPS provider shows the warning and disables the start button.
        org.robolectric.Shadows.shadowOf(gps).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false)
        app.waitFor("the location warning") { app.shows("Location not available") }
        assertFalse(app.view<View>(R.id.btnStartTrip).isEnabled)
    }

    @Test
    fun cancelACreatedTrip() {
        app.menu(R.id.cancel_trip)
        app.tap("Yes")
        app.waitFor("Home") { app.destinationId() == R.id.homeFragment }
        assertTrue(trip()["canceled"].asBoolean)
        app.waitFor("the new-trip button") { app.view<View>(R.id.btnNewTrip).visibility == View.VISIBLE }
    }

    @Test
    fun pulsesAreKeptOfflineAndSyncedWhenTheNetworkReturns() {
        app.startTrip()
        Driver.network(false)
        // With the network off, the fix is stored as one unsynchronized trip point rather than
        // sent as a pulse; turning the network back on sends it.
        Driver.fix(19.4000, -99.1000, speed = 3f)
        app.settle()
        assertTrue(pulses().isEmpty())
        assertEquals(1, db.tripPointsDao().loadPointsNotSynchronized().size)

        Driver.network(true)
        app.waitFor("the synced pulse") { pulses().size == 1 }
        assertEquals(19.4, pulses()[0]["latitude"].asDouble, 1e-6)
    }

    @Test
    fun pulsesTheServerDidNotTakeStayOnTheDevice() {
        app.startTrip()
        Driver.network(false)
        Driver.fix(19.4000, -99.1000, speed = 3f)
        app.settle()
        assertEquals(1, db.tripPointsDao().loadPointsNotSynchronized().size)

        // The server refuses the sync: the session is no longer its own.
        PreferencesUtilities.setCurrentUserToken(RuntimeEnvironment.getApplication(), "not-a-token")
        Driver.network(true)
        // With the token replaced, the sync is refused and the app returns to Login, while the
        // point stays unsynchronized.
        app.waitFor("Login") { app.destinationId() == R.id.loginFragment }
        app.settle()
        assertEquals(1, db.tripPointsDao().loadPointsNotSynchronized().size)

        // The server can't be reached.
        server.stop()
        // Switching off then on re-sends the connectivity broadcast, so a sync is tried against
        // the stopped server; the point is still kept.
        Driver.network(false)
        Driver.network(true)
        app.settle()
        assertEquals(1, db.tripPointsDao().loadPointsNotSynchronized().size)
    }

    @Test
    fun theMapFollowsTheTripAndTheRoutesEndPromptsToEndIt() {
        // Home, then the Current trip again: its new map is not ready at first, and a tap on its buttons waits for it.
        app.activity.onBackPressed()
        app.waitFor("Home") { app.view<View>(R.id.btnCurrentTrip).isShown }
        app.view<View>(R.id.btnCurrentTrip).performClick()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs one task at a time so the satellite button is clicked as soon as it exists, before
        // the map is ready; the test then expects the normal map type.
        while (app.activity.findViewById<View>(R.id.btnSatelliteView) == null) looper.runOneTask()
        app.view<View>(R.id.btnSatelliteView).performClick()
        val map = map()
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)
        app.waitFor("the route") { map.polylines.isNotEmpty() }
        // The stub's route arrives as one polyline of four points, along with a Gate A marker.
        assertEquals(4, map.polylines[0].points.size)
        assertTrue(map.markers.any { it.title == "Gate A" })
        assertEquals(View.VISIBLE, app.view<View>(R.id.boardingIconType).visibility)

        app.startTrip()
        Driver.fix(19.4100, -99.1000)
        // The vehicle marker uses bus_top_view_icon and moves to the latest fix, latitude 19.41.
        app.waitFor("the vehicle marker") { map.markers.any { it.icon?.resourceId == R.drawable.bus_top_view_icon } }
        assertEquals(19.41, map.markers.first { it.icon?.resourceId == R.drawable.bus_top_view_icon }.position.latitude, 1e-6)

        app.tap(R.id.btnSatelliteView)
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)
        app.tap(R.id.btnMapView)
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)

        Driver.fix(19.4150, -99.1000)
        // Two fixes at the same point, 1.5 s of settling apart, are what the test feeds before it
        // expects the end-of-route prompt.
        app.settle(1500)
        Driver.fix(19.4150, -99.1000)
        app.waitFor("the end-of-trip prompt") { app.shows("You reached the end of the route. End the trip?") }
    }
}
