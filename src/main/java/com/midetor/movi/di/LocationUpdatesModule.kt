/*
 * Supplies the real-time map connection and the location-request settings that the location update
 * code shares.
 */
package com.midetor.movi.di

import com.google.android.gms.location.LocationRequest
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Updates are requested every 600 ms. Because of the fastest interval, the fused provider may
 * deliver them as often as every 300 ms when other clients ask for more.
 */
private const val UPDATE_INTERVALS_IN_MILLISECONDS = 600L
private const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 300L

@Module
class LocationUpdatesModule {


    @Provides
    @Singleton
    internal fun provideHubConnection(): HubConnection {
        // build() only creates the SignalR connection to the /hubs/map path on the same configured
        // host; callers must start it.
        return HubConnectionBuilder.create(System.getProperty("movi.server", "https://server.example") + "/hubs/map").build()
    }

    @Provides
    @Singleton
    internal fun provideLocationRequest(): LocationRequest {
        return LocationRequest()
            .apply {
                interval = UPDATE_INTERVALS_IN_MILLISECONDS
                fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
    }

}
