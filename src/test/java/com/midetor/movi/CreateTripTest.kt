/*
 * Robolectric tests that drive MainActivity through Driver against a fresh StubServer process per
 * test, then check both the screen and what the server recorded through state(). They cover Home's
 * buttons and the drawer before and after a trip exists, the extraTrip flag, drawer navigation,
 * and the refusals for an unknown transport, sub-account, trip mode or route. They also cover Home
 * when offline and the clearing of local passenger events. The stub's list holds 13 trips, so a
 * created trip is number 14.
 */
package com.midetor.movi

import android.view.View
import androidx.room.Room
import com.google.android.material.navigation.NavigationView
import com.midetor.movi.db.AppDatabase
import com.midetor.movi.dtos.shared.DTOPointPosition
import com.midetor.movi.model.RecordPassengerEvent
import com.midetor.movi.model.enums.BoardingEventType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** Jobs 6-9: Home, the drawer menu by trip state, creating a trip and an extra trip. */
@RunWith(RobolectricTestRunner::class)
class CreateTripTest {
    @get:Rule
    val server = StubServer()

    /**
     * Reads the drawer's titles without opening it; MenuBuilder gives each item the current menu
     * size as its order, so the list keeps insertion order.
     */
    private fun drawerItems(app: Driver): List<String> {
        val menu = app.view<NavigationView>(R.id.nav_view).menu
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    /**
     * Checks only the view's own visibility flag, not its parents', and prefers a view with the
     * same id in an open dialog.
     */
    private fun visible(app: Driver, id: Int) = app.view<View>(id).visibility == View.VISIBLE

    /** Logs in and opens New trip from Home. */
    private fun newTrip() = Driver().apply {
        logIn()
        waitFor("Home's buttons") { visible(this, R.id.btnNewTrip) }
        tap(R.id.btnNewTrip)
    }

    @Test
    fun createATripFromHome() {
        val app = Driver()
        app.logIn()
        app.waitFor("Home's buttons") { visible(app, R.id.btnNewTrip) }
        assertTrue(visible(app, R.id.btnNewExtraTrip) && visible(app, R.id.btnTakeTransferTrip))
        assertFalse(visible(app, R.id.btnCurrentTrip))
        assertTrue(app.shows("Invalid app version"))
        // No trip yet: the trip source succeeded with no data, so MenuBuilder lists New trip and
        // Take transfer.
        assertEquals(listOf("Home", "New trip", "Take transfer", "My trips", "Change my password"), drawerItems(app))

        app.createTrip()
        assertTrue(app.shows("Trip TR-0014"))
        // The last entry of the server's trips array is the one just created.
        val trip = server.state()["trips"].asJsonArray.last().asJsonObject
        assertEquals(1, trip["routeId"].asInt)
        assertEquals("1", trip["tripMode"].asString)
        assertFalse(trip["extraTrip"].asBoolean)
        // The trip source now has data, so Current trip replaces New trip and Take transfer.
        assertEquals(listOf("Home", "Current trip", "My trips", "Change my password"), drawerItems(app))

        app.activity.onBackPressed()
        app.waitFor("Home with the trip") { app.destinationId() == R.id.homeFragment && visible(app, R.id.btnCurrentTrip) }
        assertFalse(visible(app, R.id.btnNewTrip) || visible(app, R.id.btnNewExtraTrip) || visible(app, R.id.btnTakeTransferTrip))
    }

    @Test
    fun createAnExtraTrip() {
        val app = Driver()
        app.logIn()
        app.waitFor("Home's buttons") { visible(app, R.id.btnNewExtraTrip) }
        app.tap(R.id.btnNewExtraTrip)
        assertTrue(app.shows("New extra trip"))
        app.activity.onBackPressed()
        app.idle()
        // Same flow as a normal trip but started from the extra-trip button; the server then
        // records extraTrip as true.
        app.createTrip(R.id.btnNewExtraTrip)
        assertTrue(server.state()["trips"].asJsonArray.last().asJsonObject["extraTrip"].asBoolean)
    }

    @Test
    fun drawerItemsOpenTheirScreens() {
        val app = Driver()
        app.logIn()
        // New trip appears only once the trip state has loaded successfully, so this wait also
        // means the menu is in its final form.
        app.waitFor("the drawer menu") { drawerItems(app).contains("New trip") }
        // tap(label) searches the nav_view only while the drawer is open, so the drawer is opened
        // before each drawer tap.
        app.openDrawer()
        app.tap("My trips")
        app.waitFor("My trips") { app.destinationId() == R.id.myTripsFragment }
        app.openDrawer()
        app.tap("New trip")
        app.waitFor("New trip") { app.destinationId() == R.id.createTripFragment }
    }

    @Test
    fun createTripRefusesWhatIsMissingOrUnknown() {
        val app = newTrip()

        app.findTransport("999")
        app.waitFor("transport not found") { app.shows("Transport not found") }

        app.findTransport("200")
        app.waitFor("the transport") { app.text(R.id.txtTransportNumber) == "T-200" }
        // Clicks the end icon of the internal-number field; the test expects this to clear both
        // the transport and plate fields.
        app.view<View>(R.id.txtInternalNumberLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        app.waitFor("the transport cleared") { app.text(R.id.txtTransportNumber).isEmpty() && app.text(R.id.txtPlateNumber).isEmpty() }
        app.findTransport("200")
        app.waitFor("the transport again") { app.text(R.id.txtTransportNumber) == "T-200" }
        // No sub-account has been picked yet, so creation is refused.
        app.tap(R.id.btnCreateTrip)
        app.tap("Yes")
        assertTrue(app.shows("Invalid sub-account"))

        // Workshop has no default trip mode.
        app.waitFor("the sub-accounts") { app.view<android.widget.AutoCompleteTextView>(R.id.cmpSubAccounts).adapter?.count == 2 }
        app.pick(R.id.cmpSubAccounts, "Workshop")
        app.settle()
        app.tap(R.id.btnCreateTrip)
        app.tap("Yes")
        app.waitFor("the mode error") { app.shows("Trip mode is required") }
        app.openDialog()!!.dismiss()

        app.pick(R.id.cmpSubAccounts, "North Plant")
        // Unfiltered, North Plant has three routes; ticking chcFilterRoutes leaves only transport
        // 200's two and selects North evening.
        app.waitFor("all of North Plant's boarding routes") { app.view<android.widget.AutoCompleteTextView>(R.id.cmpRoutes).adapter?.count == 3 }
        app.tap(R.id.chcFilterRoutes)
        app.waitFor("only transport 200's routes") { app.view<android.widget.AutoCompleteTextView>(R.id.cmpRoutes).adapter?.count == 2 }
        assertEquals("North evening", app.text(R.id.cmpRoutes))
        app.tap(R.id.chcFilterRoutes)
        app.settle()
        app.type(R.id.cmpRoutes, "Nowhere")
        app.tap(R.id.btnCreateTrip)
        app.tap("Yes")
        assertTrue(app.shows("Invalid route"))
        // Still 13 trips: none of the refused attempts reached the server's list.
        assertEquals(13, server.state()["trips"].asJsonArray.size())
    }

    @Test
    fun anotherTransportsSubAccountsAreToBePickedAgain() {
        val app = newTrip()
        app.findTransport("100")
        app.waitFor("transport 100's sub-accounts") { app.view<android.widget.AutoCompleteTextView>(R.id.cmpSubAccounts).adapter?.count == 2 }
        app.pick(R.id.cmpSubAccounts, "South Plant")
        app.waitFor("South Plant's route") { app.text(R.id.cmpRoutes) == "South leavings" }

        // Transport 200 lists Workshop where South Plant was.
        app.findTransport("200")
        // Index 1 held South Plant for transport 100. Once it reads Workshop the list is transport
        // 200's, while the chosen text is still South Plant, so creation is refused.
        app.waitFor("transport 200's sub-accounts") {
            app.view<android.widget.AutoCompleteTextView>(R.id.cmpSubAccounts).adapter?.getItem(1) == "Workshop"
        }
        app.tap(R.id.btnCreateTrip)
        app.tap("Yes")
        app.settle()
        assertTrue(app.shows("Invalid sub-account"))
        assertEquals(13, server.state()["trips"].asJsonArray.size())
    }

    @Test
    fun offlineHomeShowsTheTripStoredOnTheDevice() {
        Driver().apply { logIn(); createTrip() }
        // network() is static and changes the shared ConnectivityManager, so the second Driver
        // starts offline.
        Driver.network(false)
        val restarted = Driver()
        restarted.waitFor("the stored trip") { visible(restarted, R.id.btnCurrentTrip) }
        assertFalse(visible(restarted, R.id.btnNewTrip))
    }

    @Test
    fun creatingATripClearsTheLocalDataOfTheLastOne() {
        val app = Driver()
        app.logIn()
        // Opens the app's database file by the name MOVI.db, so it sees the same rows the app
        // writes.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "MOVI.db")
            .allowMainThreadQueries().build()
        db.passengerRecordEventsDao().insertPassengerRecordEvent(
            RecordPassengerEvent(Date(), "P9", BoardingEventType.BOARDING, DTOPointPosition(1.0, 2.0), "old"))
        app.createTrip()
        // The unsynced event inserted above is gone once createTrip has finished.
        assertEquals(0, db.passengerRecordEventsDao().getEventsNotSync().size)
    }
}
