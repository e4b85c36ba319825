/*
 * Registers a generated Dagger Android subcomponent for each listed fragment. MainActivityModule
 * installs this module inside MainActivity's injector. The fragment injectors are therefore
 * children of the activity's subcomponent and can use its bindings as well as the app-wide
 * singletons.
 */
package com.midetor.movi.di

import com.midetor.movi.ui.HomeFragment
import com.midetor.movi.ui.LoginFragment
import com.midetor.movi.ui.security.ChangeMyPasswordFragment
import com.midetor.movi.ui.trips.ui.createtrip.CreateTripFragment
import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripFragment
import com.midetor.movi.ui.trips.ui.currenttrip.boardings.BoardingsFragment
import com.midetor.movi.ui.trips.ui.currenttrip.boardings.RecordBoardingFragment
import com.midetor.movi.ui.trips.ui.currenttrip.map.CurrentTripMapFragment
import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.PointsOfInterestFragment
import com.midetor.movi.ui.trips.ui.my_trips.MyTripsFragment
import com.midetor.movi.ui.trips.ui.trip_details.TripDetailsFragment
import com.midetor.movi.ui.trips.ui.trip_transfer.take_trip.TakeTransferTripFragment
import com.midetor.movi.ui.trips.ui.trip_transfer.transfer_trip.TransferTripFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * A fragment that requests injection must have a method here. Without one, dagger-android finds no
 * injector factory for its class and fails at injection time.
 */
@Module
abstract class FragmentBuildersModule {

    /**
     * The return type alone selects the fragment class; the method name is never called.
     */
    @ContributesAndroidInjector
    abstract fun contributeHomeFragment(): HomeFragment

    @ContributesAndroidInjector
    abstract fun contributeLoginFragment(): LoginFragment


    @ContributesAndroidInjector
    abstract fun contributeChangePasswordFragment(): ChangeMyPasswordFragment

    @ContributesAndroidInjector
    abstract fun contributeCurrentTripFragment(): CurrentTripFragment

    @ContributesAndroidInjector
    abstract fun contributeCurrentTripMapFragment(): CurrentTripMapFragment

    @ContributesAndroidInjector
    abstract fun contributeCreateTripFragment(): CreateTripFragment

    @ContributesAndroidInjector
    abstract fun contributeMyTripsListFragment(): MyTripsFragment

    @ContributesAndroidInjector
    abstract fun contributeTripDetailsFragment(): TripDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributeTakeTransferTripFragment(): TakeTransferTripFragment

    @ContributesAndroidInjector
    abstract fun contributeTransferTripFragment(): TransferTripFragment

    @ContributesAndroidInjector
    abstract fun contributePointsOfInterestsFragment(): PointsOfInterestFragment

    @ContributesAndroidInjector
    abstract fun contributeBoardingsFragment(): BoardingsFragment

    /**
     * New fragments under MainActivity go in this list the same way.
     */
    @ContributesAndroidInjector
    abstract fun contributeRecordBoardingFragment(): RecordBoardingFragment

}
