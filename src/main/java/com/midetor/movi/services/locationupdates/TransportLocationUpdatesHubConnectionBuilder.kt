/*
 * Builds a SignalR connection to the map hub path on a fixed base address and returns it without
 * starting it.
 */
package com.midetor.movi.services.locationupdates

import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder

class TransportLocationUpdatesHubConnectionBuilder {

    fun buildHubConnection(): HubConnection {
        val hubConnection =
            HubConnectionBuilder.create("https://api.example" + hubName)
                .build()
        return hubConnection
    }

    private val hubName = "/hubs/map"
}
