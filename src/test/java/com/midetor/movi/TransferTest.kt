package com.midetor.movi

import android.media.MediaPlayer
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Jobs 17-18: putting a trip up for transfer, and taking a transferred trip. */
@RunWith(RobolectricTestRunner::class)
class TransferTest {
    @get:Rule
    val server = StubServer()

    private fun trip(): JsonObject = server.state()["trips"].asJsonArray.last().asJsonObject

    /** driver1 starts a trip and puts it up for transfer: the Transfer screen shows the code. */
    private fun transfer(): Driver {
        Driver.allowLocation()
        val app = Driver()
        app.logIn()
        app.createTrip()
        app.startTrip()
        putUpForTransfer(app)
        return app
    }

    /** Current trip's toolbar item, confirmed: the Transfer screen shows the code the server issued. */
    private fun putUpForTransfer(app: Driver) {
        app.menu(R.id.transfer_trip)
        app.tap("Yes")
        app.waitFor("the Transfer screen") { app.destinationId() == R.id.transferTripFragment && app.text(R.id.txtTransferCode).isNotEmpty() }
        assertEquals(trip()["requestTransferCode"].asString, app.text(R.id.txtTransferCode))
    }

    @Test
    fun cancelATransfer() {
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val app = transfer()
        // The Current trip's views are gone: their players are released, and the network reaches none of them.
        assertTrue(players.isNotEmpty() && players.all { shadowOf(it).state == ShadowMediaPlayer.State.END })
        Driver.network(false)
        app.idle()
        Driver.network(true)
        app.tap(R.id.btnCancelTransferTrip)
        app.tap("OK")
        app.waitFor("the cancelation") { app.shows("Transfer cancelled") }
        assertTrue(trip()["requestTransferCode"].isJsonNull)
        app.waitFor("the Current trip") { app.destinationId() == R.id.currentTripFragment && app.view<android.view.View>(R.id.btnEndTrip).isShown }
        app.settle()
        assertEquals(R.id.currentTripFragment, app.destinationId())
        assertTrue(app.view<android.view.View>(R.id.btnEndTrip).isShown && app.menuShows(R.id.transfer_trip))
        // The map's minute timer went with the view the Transfer screen replaced: one update a minute, not two.
        var updates = 0
        ViewModelProvider(app.activity).get(CurrentTripViewModel::class.java).nextPointOfInterestRemainingTime.observeForever { updates++ }
        updates = 0
        app.pass(60_000)
        assertEquals(1, updates)

        // Up for transfer again from the Current trip that came back: one Transfer screen, whose cancel leads back.
        putUpForTransfer(app)
        app.tap(R.id.btnCancelTransferTrip)
        app.tap("OK")
        app.waitFor("the Current trip again") { app.destinationId() == R.id.currentTripFragment && app.view<android.view.View>(R.id.btnEndTrip).isShown }
    }

    @Test
    fun anotherDriverTakesTheTrip() {
        val app = transfer()
        val code = app.text(R.id.txtTransferCode)
        app.openDrawer()
        app.tap(R.id.btnLogout)
        app.waitFor("Login") { app.destinationId() == R.id.loginFragment }
        app.logIn("driver2", "Secret2")
        app.waitFor("Home's buttons") { app.view<android.view.View>(R.id.btnTakeTransferTrip).isShown }
        app.tap(R.id.btnTakeTransferTrip)

        app.type(R.id.txtTransferCode, "NOPE00")
        app.action(R.id.txtTransferCode, EditorInfo.IME_ACTION_DONE)
        app.waitFor("trip not found") { app.shows("Trip not found") }

        app.type(R.id.txtTransferCode, code)
        app.action(R.id.txtTransferCode, EditorInfo.IME_ACTION_DONE)
        app.waitFor("the trip") { app.text(R.id.txtTripNumber) == "TR-0014" }
        assertEquals("T-100", app.text(R.id.txtTransportNumber))
        assertEquals("Ana Lopez Ruiz", app.text(R.id.txtDriverName))
        app.type(R.id.txtInternalTransportDestination, "200")
        app.tap(R.id.btnTakeTrip)
        app.waitFor("Home with the trip") { app.destinationId() == R.id.homeFragment && app.view<android.view.View>(R.id.btnCurrentTrip).isShown }
        assertTrue(app.shows("Trip taken"))
        assertEquals(2, trip()["driverId"].asInt)
        assertEquals(2, trip()["transportId"].asInt)
        assertTrue(server.log.contains("GET /api/passengerBoardings/currentTrip"))
        assertTrue(server.log.contains("GET /api/currentTrip/pointsOfInterest"))
    }
}
