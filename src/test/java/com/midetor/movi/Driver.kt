package com.midetor.movi

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import com.midetor.movi.services.locationupdates.LocationUpdateService
import com.midetor.movi.services.locationupdates.geofences.GeofenceTransitionService
import com.midetor.movi.ui.trips.ui.currenttrip.map.route.end_of_route.EndOfTripGeofenceIntent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * The stub server (stubs/server/server.js) on a free port of this machine, started fresh for each
 * test, with the app pointed at it through the movi.server setting.
 */
class StubServer(private val tokenLifetimeSeconds: Int? = null) : ExternalResource() {
    lateinit var url: String
    val log = StringBuffer()
    private lateinit var process: Process

    public override fun before() {
        val command = mutableListOf("node", System.getProperty("movi.stubServer", "stubs/server/server.js"), "--port", "0")
        tokenLifetimeSeconds?.let { command += listOf("--token-lifetime", it.toString()) }
        process = ProcessBuilder(command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader()
        val first = output.readLine() ?: error("the stub server did not start")
        url = "http://127.0.0.1:" + first.removePrefix("listening on ")
        System.setProperty("movi.server", url)
        thread(isDaemon = true) { output.forEachLine { log.append(it).append('\n') } }
    }

    public override fun after() {
        // Material's SnackbarManager outlives the test: let the last snackbar time out and go first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        process.destroy()
    }

    /** The server goes away, as when it can't be reached. */
    fun stop() = process.destroy()

    /** What the server has recorded. */
    fun state(): JsonObject {
        val connection = URL("$url/stub/state").openConnection() as HttpURLConnection
        return connection.inputStream.bufferedReader().use { JsonParser.parseReader(it).asJsonObject }
    }
}

/**
 * Drives the app as a person would: starts MainActivity, types, taps, and reads what the screen
 * shows, letting the main looper run while the app waits for the server.
 */
class Driver {
    init {
        // Robolectric's media player plays nothing and knows no file until told: every sound lasts 0.2 s.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0) }
        // The connectivity broadcast is sticky on a device: a receiver gets the network's state as it registers.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)
            .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
    }

    private val application = RuntimeEnvironment.getApplication()

    /**
     * Robolectric records bindService and startService but runs no service: this does that host
     * part as Android would. The location service is bound by the Current trip screen (created and
     * bound when the first binding comes, then started by its own startService); the geofence
     * intent services run each intent their PendingIntents start.
     */
    private val locationService = Robolectric.buildService(LocationUpdateService::class.java,
        Intent(application, LocationUpdateService::class.java))
    private var locationServiceBound = false

    init {
        val binder = LocationUpdateService::class.java.getDeclaredField("binder").apply { isAccessible = true }
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, LocationUpdateService::class.java), binder.get(locationService.get()) as IBinder)
    }

    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    val locationUpdateService: LocationUpdateService get() = locationService.get()

    private fun runServices() {
        val host = shadowOf(application)
        if (!locationServiceBound && host.boundServiceConnections.isNotEmpty()) {
            locationServiceBound = true
            locationService.create()
            locationService.get().onBind(Intent(application, LocationUpdateService::class.java))
        }
        while (true) {
            val started = host.nextStartedService ?: break
            when (started.component?.className) {
                LocationUpdateService::class.java.name -> if (locationServiceBound) locationService.startCommand(0, 1)
                GeofenceTransitionService::class.java.name ->
                    Robolectric.buildIntentService(GeofenceTransitionService::class.java, started).create().handleIntent().destroy()
                EndOfTripGeofenceIntent::class.java.name ->
                    Robolectric.buildIntentService(EndOfTripGeofenceIntent::class.java, started).create().handleIntent().destroy()
            }
        }
    }

    fun idle() {
        runServices()
        shadowOf(Looper.getMainLooper()).idle()
        runServices()
    }

    /** Lets [millis] of the device's time pass on the main looper (animations, delayed posts). */
    fun pass(millis: Long = 20) {
        runServices()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
    }

    /** Runs the main looper until [condition] holds, failing after [seconds]. */
    fun waitFor(what: String, seconds: Int = 15, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; screen:\n${screen()}")
            pass()
            Thread.sleep(20)
        }
    }

    /** Lets pending work (server answers, database queries) finish. */
    fun settle(millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            pass()
            Thread.sleep(20)
        }
        idle()
    }

    fun destination(): CharSequence? = activity.findNavController(R.id.host_fragment).currentDestination?.label

    fun destinationId(): Int? = activity.findNavController(R.id.host_fragment).currentDestination?.id

    fun <T : View> view(id: Int): T = dialogView(id) ?: activity.findViewById<T>(id) ?: throw AssertionError("no view ${name(id)}")

    private fun <T : View> dialogView(id: Int): T? = openDialog()?.findViewById(id)

    fun openDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun text(id: Int): String = view<TextView>(id).text.toString()

    fun type(id: Int, text: String) {
        view<TextView>(id).text = text
        idle()
    }

    /** The keyboard's action key on a text field. */
    fun action(id: Int, action: Int) {
        view<TextView>(id).onEditorAction(action)
        idle()
    }

    /** Picks [label] from the drop-down list of the text field [id]. */
    fun pick(id: Int, label: String) {
        val field = view<android.widget.AutoCompleteTextView>(id)
        val position = (0 until field.adapter.count).firstOrNull { field.adapter.getItem(it).toString() == label }
            ?: throw AssertionError("${name(id)} offers no '$label'")
        field.setText(field.adapter.getItem(position).toString(), false)
        field.onItemClickListener?.onItemClick(null, null, position, field.adapter.getItemId(position))
        idle()
    }

    fun tap(id: Int) {
        val target = view<View>(id)
        if (!target.isEnabled || !target.isShown) throw AssertionError("${name(id)} can't be tapped; screen:\n${screen()}")
        target.performClick()
        idle()
    }

    /** Taps the visible button or menu text [label], in a dialog first. */
    fun tap(label: String) {
        val roots = listOfNotNull(openDialog()?.window?.decorView, activity.window.decorView)
        val target = roots.firstNotNullOfOrNull { root -> visible(root).firstOrNull { (it as? TextView)?.text?.toString() == label } }
            ?: throw AssertionError("nothing to tap labelled '$label'; screen:\n${screen()}")
        var clickable: View? = target
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        (clickable ?: target).performClick()
        idle()
    }

    fun shows(label: String): Boolean = screenTexts().any { it == label }

    fun screenTexts(): List<String> {
        val roots = listOfNotNull(activity.window.decorView, openDialog()?.window?.decorView)
        return roots.flatMap { visible(it) }.mapNotNull { view ->
            (view as? TextView)?.text?.toString()?.let { if (view is android.widget.CompoundButton && view.isChecked) "[x] $it" else it }
        }.filter { it.isNotBlank() } +
            roots.flatMap { visible(it) }.mapNotNull { (it as? com.google.android.material.textfield.TextInputLayout)?.error?.toString() }
    }

    /** What the screen shows: the destination, then every visible text (dialog last). */
    fun screen(): String = "[${destination()}]\n" + screenTexts().joinToString("\n") { "  $it" }

    private fun visible(view: View): List<View> {
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is androidx.drawerlayout.widget.DrawerLayout) {
            return listOf(view) + (0 until view.childCount).map { view.getChildAt(it) }
                .filter { it.id != R.id.nav_view || view.isDrawerOpen(it) }.flatMap { visible(it) }
        }
        return listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { visible(view.getChildAt(it)) } else emptyList()
    }

    private fun name(id: Int) = activity.resources.getResourceEntryName(id)

    fun logIn(username: String = "driver1", password: String = "Secret1") {
        type(R.id.txtUsernameInput, username)
        type(R.id.txtPassword, password)
        tap(R.id.btnLogin)
        waitFor("Home") { destinationId() == R.id.homeFragment }
    }

    /** Swipes the drawer open. */
    fun openDrawer() {
        view<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout).openDrawer(android.view.Gravity.START, false)
        idle()
    }

    /** Taps the toolbar's menu item [id]. */
    fun menu(id: Int) {
        val toolbar = activity.getToolbar()
        val item = toolbar.menu.findItem(id)
        if (item == null || !item.isVisible) throw AssertionError("no menu item ${name(id)}; screen:\n${screen()}")
        toolbar.menu.performIdentifierAction(id, 0)
        idle()
    }

    fun menuShows(id: Int) = activity.getToolbar().menu.findItem(id)?.isVisible == true

    /** Types the transport's internal number and sends it with the keyboard's send key. */
    fun findTransport(internalNumber: String) {
        type(R.id.txtInternalNumber, internalNumber)
        action(R.id.txtInternalNumber, android.view.inputmethod.EditorInfo.IME_ACTION_SEND)
    }

    /** Home -> new trip (or extra trip) -> transport [internalNumber] -> [subAccount] and its first route -> confirm. */
    fun createTrip(button: Int = R.id.btnNewTrip, internalNumber: String = "100", subAccount: String = "North Plant") {
        waitFor("Home's buttons") { view<View>(button).visibility == View.VISIBLE }
        tap(button)
        findTransport(internalNumber)
        waitFor("the transport") { text(R.id.txtPlateNumber).isNotEmpty() }
        pick(R.id.cmpSubAccounts, subAccount)
        waitFor("the routes") { text(R.id.cmpRoutes).isNotEmpty() }
        tap(R.id.btnCreateTrip)
        tap("Yes")
        waitFor("the current trip") { destinationId() == R.id.currentTripFragment && screenTexts().any { it.startsWith("Trip TR-") } }
        // "Trip created" times out, as it would while a driver reads it, so the next snackbar is shown at once:
        // one queued behind it is held only weakly by Material's SnackbarManager and can be lost to a GC
        pass(3000)
    }

    /** Starts the created trip from a fix at the route's start; the menu follows the refetched trip. */
    fun startTrip() {
        fix(19.3990, -99.1000)
        settle()
        tap(R.id.btnStartTrip)
        tap("Yes")
        waitFor("the start") { shows("Trip started") && menuShows(R.id.transfer_trip) }
        pass(3000) // "Trip started" times out too, for the same reason as in createTrip
    }

    companion object {
        /** Switches the device's network, as ConnectivityManager reports it. */
        fun network(connected: Boolean) {
            val manager = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager::class.java)
            shadowOf(manager).setActiveNetworkInfo(if (connected)
                ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED)
            else null)
            // a device tells the apps listening for it
            RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !connected))
        }

        /** The driver allows the location permission the app asked for. */
        fun allowLocation() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)

        /** Feeds one fix to the device's GPS provider, a second of device time after the last. */
        fun fix(latitude: Double, longitude: Double, speed: Float = 0f, bearing: Float = 0f) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            val manager = RuntimeEnvironment.getApplication()
                .getSystemService(LocationManager::class.java)
            shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude
                this.longitude = longitude
                this.speed = speed
                this.bearing = bearing
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
    }
}
