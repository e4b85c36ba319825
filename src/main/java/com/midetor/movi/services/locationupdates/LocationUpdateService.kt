/*
 * Runs location tracking as a service that is both bound and started. On creation it injects its
 * dependencies, opens a background handler thread, registers a connectivity receiver and passes
 * the current trip to the location callback. Each start command requests fused location updates
 * with the injected request and turns points of interest into geofences. While a client is bound
 * it runs without a notification, and when the last client unbinds outside a configuration change
 * it moves to the foreground. Bound clients use the binder to start server pulses, update the
 * passenger count or stop tracking.
 */
package com.midetor.movi.services.locationupdates

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Process
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.microsoft.signalr.HubConnection
import com.midetor.movi.R
import com.midetor.movi.receivers.NetworkStateReceiver
import com.midetor.movi.repositories.PointsOfInterestRepository
import com.midetor.movi.repositories.TripsRepository
import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.PointsOfInterestGeofenceManager
import com.midetor.movi.utilities.data_estatus.Status

import dagger.android.AndroidInjection

import javax.inject.Inject

class LocationUpdateService : LifecycleService() {

    companion object {
        const val ACTION_BROADCAST = "LocationUpdateService.broadcast"
        const val EXTRA_DEVICE_TRIP_STATUS = "EXTRA_DEVICE_TRIP_STATUS"
    }

    @Inject
    lateinit var hub: HubConnection

    @Inject
    lateinit var locationCallback: TransportUpdateLocationCallBack

    @Inject
    lateinit var tripsRepository: TripsRepository

    @Inject
    lateinit var pointsOfInterestRepository: PointsOfInterestRepository

    @Inject
    lateinit var pointsOfInterestGeofenceManager: PointsOfInterestGeofenceManager

    @Inject
    lateinit var locationRequest: LocationRequest

    private val channelId = "channel_001"
    private val notificationId = 412434
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Set when the configuration changes and cleared on rebind, so an unbind caused by a
     * configuration change does not move the service to the foreground.
     */
    private var changingConfiguration: Boolean = false
    private val binder: IBinder = LocalBinder()
    private var serviceHandler: Handler? = null
    private lateinit var notificationManager: NotificationManager
    private val networkStateReceiver = NetworkStateReceiver()

    /**
     * Starting itself on bind keeps the service alive after clients unbind, and while a client is
     * bound the foreground notification is removed.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        startService(intent)
        stopForeground(true)
        return binder
    }

    override fun onRebind(intent: Intent?) {
        stopForeground(true)
        changingConfiguration = false
    }

    /**
     * Returning true makes the system call onRebind, not onBind, when a client binds again.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        if (!changingConfiguration) {
            startForeground(notificationId, this.getNotification())
        }
        return true
    }

    /**
     * Updates arrive on the calling thread's looper, which for onStartCommand is the main looper.
     * START_NOT_STICKY means the system does not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        try {
            fusedLocationClient.requestLocationUpdates(
                locationRequest, locationCallback, Looper.myLooper()
            )
            observePointsOfInterest()
        } catch (unlikely: SecurityException) {
            Log.e("", unlikely.message)
        }
        return START_NOT_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        // Injection has to run before any of the steps below use the injected fields.
        AndroidInjection.inject(this)
        // The looper of this background thread is quit in onDestroy, and its queue is cleared in
        // stopLocationUpdates.
        val handlerThread = HandlerThread("", Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()
        serviceHandler = Handler(handlerThread.looper)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        this.getLastLocation()
        configureNotificationChannel()
        // Registration adds the injected callback and geofence manager as listeners, so it has to
        // follow injection.
        registerNetworkReceiver()
        observeCurrentTrip()
    }

    /**
     * Only successful results that carry data reach the callback, so loading and error states are
     * ignored. The observer is tied to the service's own lifecycle.
     */
    private fun observeCurrentTrip() {
        tripsRepository.currentTrip.observe(this, Observer {
            if (it.status == Status.SUCCESS && it.data != null) {
                it.data?.let { currentTripInfo ->
                    this.locationCallback.setCurrentTripInfo(currentTripInfo)
                }
            }
        })
    }

    /**
     * Each emitted set of points of interest goes to the geofence manager, with this service set
     * as its context first.
     */
    private fun observePointsOfInterest() {
        pointsOfInterestRepository.pointsOfInterest.observe(this, Observer { it ->
            this.pointsOfInterestGeofenceManager.setManagerContext(this)
            this.pointsOfInterestGeofenceManager.createGeofencesForPointsOfInterests(it)
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        changingConfiguration = true
    }

    /**
     * Undoes the receiver registration made in onCreate and lets the handler thread finish its
     * queued messages before it stops.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.unregisterReceiver(networkStateReceiver)
        serviceHandler?.looper?.quitSafely()
    }

    /**
     * Lets clients in the same process get the service instance and call its public methods
     * directly.
     */
    inner class LocalBinder : Binder() {
        val service: LocationUpdateService
            get() = this@LocationUpdateService
    }

    /**
     * Drops pending background work, then blocks the calling thread until the hub connection has
     * stopped, and only after that removes location updates and stops the service.
     */
    fun stopLocationUpdates() {
        try {
            this.serviceHandler?.removeCallbacksAndMessages(null)
            this.hub.stop().blockingAwait()
            fusedLocationClient.removeLocationUpdates(locationCallback)
            this.stopSelf()
        } catch (unlikely: SecurityException) {
            Log.e("", unlikely.message)
        }
    }

    fun startSendLocationToServer() {
        this.locationCallback.activeSendPulseLocationToServer()
    }

    fun updatePassengerCount(passengerCount: Int) {
        this.locationCallback.updatePassengerCount(passengerCount)
    }

    /**
     * Channels exist only from Android O onward. The foreground notification is posted to this
     * high-importance channel.
     */
    private fun configureNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val name = this.getString(R.string.app_name)
            val channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH)
            this.notificationManager.createNotificationChannel(channel)
        }
    }

    private fun getLastLocation() {
        try {
            fusedLocationClient.lastLocation
        } catch (unlikely: SecurityException) {
            Log.e("", "Permissions insufficient")
        }
    }

    /**
     * Builds the notification used by startForeground in onUnbind. It uses the channel created in
     * onCreate, and the priority applies on versions that have no channels.
     */
    private fun getNotification(): Notification {
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, this.channelId)
                .setSmallIcon(R.drawable.navigation_empty_icon)
                .setContentTitle(this.getString(R.string.app_name))
                .setContentText(this.getText(R.string.trackingLocation))
                .setPriority(Notification.PRIORITY_HIGH)
        return builder.build()
    }

    /**
     * Connectivity broadcasts are passed to both the location callback and the geofence manager
     * until onDestroy unregisters the receiver.
     */
    private fun registerNetworkReceiver() {
        this.registerReceiver(
            this.networkStateReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        this.networkStateReceiver.addListener(locationCallback)
        this.networkStateReceiver.addListener(pointsOfInterestGeofenceManager)
    }
}
