/*
 * Tells Dagger how to supply view models: it binds the ViewModelProvider.Factory type to
 * ViewModelFactory and adds each listed view model to a multibound map keyed by that view model's
 * own class. Every method is an abstract @Binds with no body, so no code runs here. Dagger
 * generates the wiring at compile time, and each bound type must be something Dagger can already
 * construct, for example through an @Inject constructor.
 */
package com.midetor.movi.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.midetor.movi.MainViewModel
import com.midetor.movi.ui.LoginViewModel
import com.midetor.movi.ui.security.ChangeMyPasswordViewModel
import com.midetor.movi.ui.trips.ui.createtrip.CreateTripViewModel
import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripViewModel
import com.midetor.movi.ui.trips.ui.currenttrip.boardings.BoardingsViewModel
import com.midetor.movi.ui.trips.ui.currenttrip.boardings.RecordBoardingViewModel
import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.PointsOfInterestViewModel
import com.midetor.movi.ui.trips.ui.my_trips.MyTripsListViewModel
import com.midetor.movi.ui.trips.ui.trip_details.TripDetailsViewModel
import com.midetor.movi.ui.trips.ui.trip_transfer.take_trip.TakeTransferTripViewModel
import com.midetor.movi.ui.trips.ui.trip_transfer.transfer_trip.TransferTripViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {
    /**
     * Any request for ViewModelProvider.Factory receives ViewModelFactory, which must be a subtype
     * of that interface.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(BoardingsViewModel::class)
    protected abstract fun boardingsViewwModel(boardingsViewModel: BoardingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChangeMyPasswordViewModel::class)
    protected abstract fun changeMyPasswordViewModel(changeMyPasswordViewModel: ChangeMyPasswordViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreateTripViewModel::class)
    protected abstract fun createTripViewModel(createTripViewModel: CreateTripViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CurrentTripViewModel::class)
    protected abstract fun currentTripViewModel(currentTripViewModel: CurrentTripViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    protected abstract fun loginViewModel(loginViewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    protected abstract fun mainViewModel(mainViewModel: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyTripsListViewModel::class)
    protected abstract fun myTripsListViewModel(myTripsListViewModel: MyTripsListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PointsOfInterestViewModel::class)
    protected abstract fun pointsOfInterestViewModel(pointsOfInterestViewModel: PointsOfInterestViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecordBoardingViewModel::class)
    protected abstract fun recordBoardingViewModel(recordBoardingViewModel: RecordBoardingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TakeTransferTripViewModel::class)
    protected abstract fun takeTransferTripViewModel(takeTransferTripViewModel: TakeTransferTripViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TransferTripViewModel::class)
    protected abstract fun transferTripViewModel(transferTripViewModel: TransferTripViewModel): ViewModel

    /**
     * A new view model needs one more method like these, or the map holds no entry for its class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TripDetailsViewModel::class)
    protected abstract fun tripDetailsViewModel(tripDetailsViewModel: TripDetailsViewModel): ViewModel
}
