/*
 * Tests that a started trip records its points of interest and its passengers' boardings on the
 * stub server, and, while the network is off, keeps them in the app's Room database until they
 * sync. A helper logs in, creates and starts a trip; location fixes then move the vehicle. The
 * server's state is read back as JSON and the device's unsynced rows through the DAOs, waiting on
 * those results rather than on delays.
 */
package com.midetor.movi

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.room.Room
import com.google.gson.JsonObject
import com.midetor.movi.db.AppDatabase
import com.midetor.movi.model.PointOfInterest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Jobs 13-14: points of interest with their geofences, and passengers' boardings and leavings. */
@RunWith(RobolectricTestRunner::class)
class PointsAndBoardingsTest {
    @get:Rule
    val server = StubServer()

    /**
     * Opens the database named MOVI.db on the application context; main-thread queries are allowed
     * because the assertions query it from the test thread.
     */
    private val db by lazy {
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "MOVI.db").allowMainThreadQueries().build()
    }

    private fun startedTrip(subAccount: String = "North Plant"): Driver {
        Driver.allowLocation()
        val app = Driver()
        app.logIn()
        app.createTrip(subAccount = subAccount)
        app.startTrip()
        return app
    }

    /**
     * Flattens the points of every check on the server and keys them by route point id, Gate A
     * being 11 and Gate B 12 here; on a repeated id the last point wins.
     */
    private fun checks(): Map<Int, JsonObject> = server.state()["checks"].asJsonArray
        .flatMap { it.asJsonObject["points"].asJsonArray.map { p -> p.asJsonObject } }
        .associateBy { it["routePointOfInterestId"].asInt }

    private fun events() = server.state()["events"].asJsonArray.map { it.asJsonObject }.filter { it["tripId"].asInt == 14 }

    private fun record(app: Driver, passenger: String) {
        app.type(R.id.txtPassengerNumber, passenger)
        app.action(R.id.txtPassengerNumber, EditorInfo.IME_ACTION_DONE)
        // A cleared field is the sign the entry was taken, so the next record starts from an empty
        // field.
        app.waitFor("$passenger recorded") { app.text(R.id.txtPassengerNumber).isEmpty() }
    }

    @Test
    fun pointsOfInterestRecordTheirTimesOnceOnlineAndLaterOffline() {
        val app = startedTrip()
        app.waitFor("the next point") { app.shows("Next: Gate A") }
        app.tap("Schedule")
        app.waitFor("the schedule") { app.shows("Start") && app.shows("Gate A") && app.shows("Gate B") }

        Driver.fix(19.4050, -99.1000)
        // A fix near Gate A sets its enter time; a fix further north afterwards sets its leaving
        // time.
        app.waitFor("Gate A's entry") { checks()[11]?.get("enterTime")?.isJsonNull == false }
        val entered = checks()[11]!!["enterTime"].asString
        Driver.fix(19.4080, -99.1000)
        app.waitFor("Gate A's leaving") { checks()[11]?.get("leavingTime")?.isJsonNull == false }
        // The list hands Gate A's row, scrolled away, to Gate B: it shows none of Gate A's times.
        val list = app.view<ListView>(R.id.pointsOfInterestList)
        // The list wraps its adapter for header or footer rows, so rows are looked up by name
        // through the wrapped adapter's own positions.
        val schedule = (list.adapter as HeaderViewListAdapter).wrappedAdapter
        fun row(name: String) = (0 until schedule.count).first { (schedule.getItem(it) as PointOfInterest).name == name }
        app.waitFor("Gate A left on the list") { (schedule.getItem(row("Gate A")) as PointOfInterest).leavingTime != null }
        val reused = schedule.getView(row("Gate B"), schedule.getView(row("Gate A"), null, list), list)
        assertEquals("", reused.findViewById<TextView>(R.id.txtEntryTime).text.toString())
        assertEquals("", reused.findViewById<TextView>(R.id.txtLeavingTime).text.toString())
        // More than a second passes before Gate A is entered again, so a second recorded entry
        // would carry a different time than the first.
        Thread.sleep(1100)
        Driver.fix(19.4050, -99.1000)
        app.settle()
        assertEquals(entered, checks()[11]!!["enterTime"].asString)

        // With the network off, Gate B's entry stays unsynced on the device and reaches the server
        // only once the network is back.
        Driver.network(false)
        Driver.fix(19.4100, -99.1000)
        app.waitFor("Gate B's entry kept on the device") { db.pointsOfInterestDao().getPointsOfInterestCheckedNotSync().any { it.enterTime != null } }
        assertTrue(checks()[12] == null)
        Driver.network(true)
        app.waitFor("Gate B's entry on the server") { checks()[12]?.get("enterTime")?.isJsonNull == false }
    }

    @Test
    fun boardingsAlternateAndWaitForTheNetwork() {
        val app = startedTrip()
        Driver.fix(19.4000, -99.1000)
        app.tap("Boardings")
        app.waitFor("the passenger field") { app.view<View>(R.id.txtLytPassengerNumber).isShown }

        record(app, "P1")
        app.waitFor("the boarding") { events().size == 1 }
        // The same passenger a second time is a leaving: the event types run 0 then 1.
        record(app, "P1")
        app.waitFor("the leaving") { events().size == 2 }
        assertEquals(listOf("0", "1"), events().map { it["eventType"].asString })

        Driver.network(false)
        // Offline, P2's boarding is kept only on the device: the server still has two events,
        // while the on-board count and the cached icon already reflect it.
        app.idle()
        assertEquals(View.VISIBLE, app.view<View>(R.id.imgDisconnected).visibility)
        record(app, "P2")
        app.waitFor("the stored boarding") { db.passengerRecordEventsDao().getEventsNotSync().size == 1 }
        assertEquals(2, events().size)
        assertTrue(app.shows("Passengers on board: 1"))
        assertEquals(View.VISIBLE, app.view<View>(R.id.cachedIcon).visibility)

        Driver.network(true)
        app.waitFor("the synced boarding") { events().size == 3 }
        assertEquals("P2", events()[2]["passengerNumber"].asString)
        app.waitFor("nothing left to sync") { db.passengerRecordEventsDao().getEventsNotSync().isEmpty() }
        // A new fix after the sync carries the on-board count of one to the hub.
        Driver.fix(19.4001, -99.1000)
        app.waitFor("the hub's count") { server.state()["hub"].asJsonArray.any { it.asJsonObject["currentPassengersCount"].asInt == 1 } }
    }

    @Test
    fun onALeavingsTripANewPassengerGetsABoardingAtTheStartAndALeaving() {
        val app = startedTrip(subAccount = "South Plant")
        // On a South Plant trip a passenger not yet on board gets two events: a boarding placed at
        // latitude 19.399, away from the current fix, and a leaving at the current fix, 19.305.
        Driver.fix(19.3050, -99.2000)
        app.tap("Boardings")
        app.waitFor("the passenger field") { app.view<View>(R.id.txtLytPassengerNumber).isShown }
        record(app, "P3")
        app.waitFor("the pair") { events().size == 2 }
        val (boarding, leaving) = events()
        assertEquals("0", boarding["eventType"].asString)
        assertEquals(19.399, boarding["eventPosition"].asJsonObject["latitude"].asDouble, 1e-6)
        assertEquals("1", leaving["eventType"].asString)
        assertEquals(19.305, leaving["eventPosition"].asJsonObject["latitude"].asDouble, 1e-6)
    }
}
