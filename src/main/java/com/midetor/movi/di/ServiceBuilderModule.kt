/*
 * Generates Dagger Android injectors so that both location services and the end-of-trip geofence
 * component can receive injected fields.
 */
package com.midetor.movi.di

import com.midetor.movi.services.locationupdates.LocationUpdateService
import com.midetor.movi.services.locationupdates.geofences.GeofenceTransitionService
import com.midetor.movi.ui.trips.ui.currenttrip.map.route.end_of_route.EndOfTripGeofenceIntent
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceBuilderModule {

    @ContributesAndroidInjector
    internal abstract fun locationUpdateService(): LocationUpdateService


    @ContributesAndroidInjector
    internal abstract fun geofenceTransitionService(): GeofenceTransitionService


    /**
     * EndOfTripGeofenceIntent is listed with the services and needs its injector registered here
     * to be injected.
     */
    @ContributesAndroidInjector
    internal abstract fun endOfTripGeofenceIntent(): EndOfTripGeofenceIntent

}
