/*
 * Broadcast receiver that turns each broadcast with extras into a fresh connectivity check and
 * tells every registered listener whether the network is available. The last result is cached, so
 * a listener added later gets that state at once.
 */
package com.midetor.movi.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.midetor.movi.utilities.phone_info.isNetworkAvailable

class NetworkStateReceiver : BroadcastReceiver() {

    private val listeners: MutableSet<NetworkStateReceiverListener> = HashSet()
    /**
     * Stays null until the first broadcast with extras arrives, and until then no listener is
     * called.
     */
    private var connected: Boolean? = null

    override fun onReceive(context: Context, intent: Intent?) {

        // Broadcasts without extras leave the cached state and listeners untouched.
        if (intent == null || intent.extras == null)
            return

        connected = context.isNetworkAvailable()

        notifyStateToAll()
    }

    private fun notifyStateToAll() {
        for (listener in listeners) notifyState(listener)
    }

    private fun notifyState(listener: NetworkStateReceiverListener?) {
        if (connected == null || listener == null)
            return

        if (connected as Boolean)
            listener.networkAvailable()
        else listener.networkUnavailable()
    }

    fun addListener(l: NetworkStateReceiverListener) {
        listeners.add(l)
        // Calls the new listener at once with the cached state, or does nothing if no broadcast
        // has been handled yet.
        notifyState(l)
    }

    fun removeListener(l: NetworkStateReceiverListener) {
        listeners.remove(l)
    }

    interface NetworkStateReceiverListener {
        fun networkAvailable()
        fun networkUnavailable()
    }
}
