/*
 * Builds TakeTransferTripViewModel instances from a TakeTripTransfersRepository supplied by a
 * Dagger provider. get hands the provider to the static provideInstance, which resolves the
 * repository and passes it to the constructor. newTakeTransferTripViewModel skips the provider
 * when the repository is already in hand.
 */
package com.midetor.movi.ui.trips.ui.trip_transfer.take_trip;

import com.midetor.movi.repositories.TakeTripTransfersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeTransferTripViewModel_Factory implements Factory<TakeTransferTripViewModel> {
  private final Provider<TakeTripTransfersRepository> repositoryProvider;

  public TakeTransferTripViewModel_Factory(
      Provider<TakeTripTransfersRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TakeTransferTripViewModel get() {
    // Each call asks the provider again and constructs a new view model, so nothing is cached
    // here.
    return provideInstance(repositoryProvider);
  }

  public static TakeTransferTripViewModel provideInstance(
      Provider<TakeTripTransfersRepository> repositoryProvider) {
    return new TakeTransferTripViewModel(repositoryProvider.get());
  }

  public static TakeTransferTripViewModel_Factory create(
      Provider<TakeTripTransfersRepository> repositoryProvider) {
    return new TakeTransferTripViewModel_Factory(repositoryProvider);
  }

  public static TakeTransferTripViewModel newTakeTransferTripViewModel(
      TakeTripTransfersRepository repository) {
    return new TakeTransferTripViewModel(repository);
  }
}
