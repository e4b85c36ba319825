/*
 * Tests the login screen, logout, password change and token upkeep end to end against the stub
 * server, reading back both the stored preferences and the server's session count. The first class
 * uses the server's default tokens; the second gives tokens a one-second life, so a 1.5 s sleep
 * makes the next request meet an expired token. A second Driver in the same test sees what the
 * first one stored.
 */
package com.midetor.movi

import android.Manifest
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.midetor.movi.utilities.PreferencesUtilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 1-5: start, log in, log out, change my password, session upkeep. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val server = StubServer()

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun startShowsLoginAndAsksForLocation() {
        val app = Driver()
        assertEquals(R.id.loginFragment, app.destinationId())
        // Before login the toolbar is hidden and the drawer is locked closed, so the menu cannot
        // be reached.
        assertEquals(View.GONE, app.view<View>(R.id.toolbar).visibility)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, app.view<DrawerLayout>(R.id.drawer_layout).getDrawerLockMode(Gravity.START))
        val request = shadowOf(app.activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // An interrupted request answers with no results, as a cancellation.
        app.activity.onRequestPermissionsResult(request.requestCode, arrayOf(), IntArray(0))
        app.idle()
        assertEquals(R.id.loginFragment, app.destinationId())
    }

    @Test
    fun logInChecksFieldsThenStoresTheSession() {
        val app = Driver()
        app.tap(R.id.btnLogin)
        app.settle(300)
        // Empty fields are caught on the device: both messages show and the server holds no
        // session.
        assertTrue(app.shows("Username is required") && app.shows("Password is required"))
        assertEquals(0, server.state()["sessions"].asInt)

        app.type(R.id.txtUsernameInput, "driver1")
        app.type(R.id.txtPassword, "wrong")
        app.tap(R.id.btnLogin)
        app.waitFor("the server's error") { app.shows("Invalid username or password") }
        assertEquals(R.id.loginFragment, app.destinationId())

        // The server's error comes in a dialog, which is dismissed before the next login.
        app.openDialog()!!.dismiss()
        app.logIn()
        assertEquals("driver1", PreferencesUtilities.getUsername(context))
        assertEquals("Ana Lopez Ruiz", PreferencesUtilities.getUserDescriptiveName(context))
        // Both tokens must be stored non-empty; the drawer header then shows the user and the app
        // version.
        assertTrue(PreferencesUtilities.getCurrentUserToken(context)!!.isNotEmpty())
        assertTrue(PreferencesUtilities.getRefreshToken(context)!!.isNotEmpty())
        assertEquals("driver1", app.text(R.id.txtUsername))
        assertEquals("Ana Lopez Ruiz", app.text(R.id.txtUserDescriptiveName))
        assertEquals("Version 1.0.32", app.text(R.id.txtVersionInfo))
    }

    @Test
    fun logOutFromTheDrawerHeader() {
        val app = Driver()
        app.logIn()
        app.openDrawer()
        app.tap(R.id.btnLogout)
        app.waitFor("Login") { app.destinationId() == R.id.loginFragment }
        assertNull(PreferencesUtilities.getCurrentUserToken(context))
        assertNull(PreferencesUtilities.getUsername(context))
        // Logout ends the session on the server and clears the token and username on the device.
        assertEquals(0, server.state()["sessions"].asInt)
    }

    @Test
    fun changeMyPasswordShowsTheServersErrorsThenTheNewOneLogsIn() {
        val app = Driver()
        app.logIn()
        fun openChangeMyPassword() {
            app.openDrawer()
            app.waitFor("the drawer menu") { app.shows("Change my password") }
            app.tap("Change my password")
            app.waitFor("the password screen") { app.destinationId() == R.id.changeMyPasswordFragment }
        }
        openChangeMyPassword()

        app.type(R.id.txtCurrentPassword, "nope")
        app.type(R.id.txtNewPassword, "short")
        app.tap(R.id.btnChangePassword)
        app.waitFor("the errors") {
            // The server's errors for both fields arrive joined by commas into a single message.
            app.shows("Incorrect password., Passwords must be at least 6 characters., " +
                "Passwords must have at least one digit ('0'-'9')., Passwords must have at least one uppercase ('A'-'Z').")
        }
        app.openDialog()!!.dismiss()

        app.type(R.id.txtCurrentPassword, "Secret1")
        app.type(R.id.txtNewPassword, "Better22")
        app.tap(R.id.btnChangePassword)
        app.waitFor("Home") { app.destinationId() == R.id.homeFragment }
        // The new password replaces the old one in the server's driver record, and the app returns
        // to Home.
        assertEquals("Better22", server.state()["drivers"].asJsonArray[0].asJsonObject["password"].asString)

        app.openDrawer()
        app.tap(R.id.btnLogout)
        app.waitFor("Login") { app.destinationId() == R.id.loginFragment }
        app.logIn(password = "Better22")

        // A session the server no longer knows: its refusal is plain text, and the driver is logged out.
        openChangeMyPassword()
        // The token is replaced after the screen is open, so the change request itself is the one
        // refused.
        PreferencesUtilities.setCurrentUserToken(context, "not-a-token")
        app.type(R.id.txtCurrentPassword, "Better22")
        app.type(R.id.txtNewPassword, "Better33")
        app.tap(R.id.btnChangePassword)
        app.waitFor("Login") { app.destinationId() == R.id.loginFragment }
        app.settle()
    }

    @Test
    fun aRefusedTokenLogsOut() {
        Driver().logIn()
        // A bad token left in preferences is refused at the next start, which clears it and shows
        // Login.
        PreferencesUtilities.setCurrentUserToken(context, "not-a-token")
        val restarted = Driver()
        restarted.waitFor("Login") { restarted.destinationId() == R.id.loginFragment }
        assertNull(PreferencesUtilities.getCurrentUserToken(context))
    }

    @Test
    fun withoutNetworkRequestsFailWithConnectionUnavailable() {
        val app = Driver()
        Driver.network(false)
        app.type(R.id.txtUsernameInput, "driver1")
        app.type(R.id.txtPassword, "Secret1")
        app.tap(R.id.btnLogin)
        app.waitFor("the connection error") { app.shows("Connection unavailable") }
        // Offline, the request fails on the device and the server gets no session.
        assertEquals(0, server.state()["sessions"].asInt)
    }
}

/** Job 5 with tokens that expire after a second. */
@RunWith(RobolectricTestRunner::class)
class SessionUpkeepTest {
    @get:Rule
    val server = StubServer(tokenLifetimeSeconds = 1)

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun anExpiredTokenIsRefreshedAndTheRequestRetried() {
        val app = Driver()
        app.logIn()
        // 1.5 s outlives the 1 s token, so the logout request first meets an expired token.
        Thread.sleep(1500)
        app.openDrawer()
        app.tap(R.id.btnLogout)
        app.waitFor("Login") { app.destinationId() == R.id.loginFragment }
        // The logout went through with a refreshed token: the server ended that session.
        assertEquals(0, server.state()["sessions"].asInt)
    }

    @Test
    fun aRefusedRefreshLogsOut() {
        val app = Driver()
        app.logIn()
        PreferencesUtilities.setRefreshToken(context, "not-the-refresh-token")
        Thread.sleep(1500)
        app.openDrawer()
        app.tap(R.id.btnLogout)
        app.waitFor("Login") { app.destinationId() == R.id.loginFragment }
        assertNull(PreferencesUtilities.getCurrentUserToken(context))
        // The refresh is refused, so the logout never reaches the server: the session stays
        // counted while the device drops the token.
        assertEquals(1, server.state()["sessions"].asInt)
    }
}
