/*
 * Generates a Dagger Android injector so GeofenceBroadcastReceiving instances can be
 * member-injected from the app graph.
 */
package com.midetor.movi.di

import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.GeofenceBroadcastReceiving
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class BroadcastReceiverModule{

    @ContributesAndroidInjector
    abstract fun contributesGeofencesReceiver(): GeofenceBroadcastReceiving
}
