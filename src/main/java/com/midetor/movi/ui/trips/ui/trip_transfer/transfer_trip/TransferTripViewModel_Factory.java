/*
 * Creates TransferTripViewModel instances that need a CancelTripTransfersRepository and a
 * TripsRepository, each from its own Dagger provider. get passes both providers to the static
 * provideInstance, which resolves them in that order and calls the constructor.
 * newTransferTripViewModel takes both repositories already resolved.
 */
package com.midetor.movi.ui.trips.ui.trip_transfer.transfer_trip;

import com.midetor.movi.repositories.CancelTripTransfersRepository;
import com.midetor.movi.repositories.TripsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferTripViewModel_Factory implements Factory<TransferTripViewModel> {
  /**
   * Supplies the first constructor argument. Every method here keeps the two repositories in the
   * order the TransferTripViewModel constructor takes them.
   */
  private final Provider<CancelTripTransfersRepository> repositoryProvider;

  private final Provider<TripsRepository> tripsRepositoryProvider;

  public TransferTripViewModel_Factory(
      Provider<CancelTripTransfersRepository> repositoryProvider,
      Provider<TripsRepository> tripsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tripsRepositoryProvider = tripsRepositoryProvider;
  }

  @Override
  public TransferTripViewModel get() {
    return provideInstance(repositoryProvider, tripsRepositoryProvider);
  }

  public static TransferTripViewModel provideInstance(
      Provider<CancelTripTransfersRepository> repositoryProvider,
      Provider<TripsRepository> tripsRepositoryProvider) {
    // Both providers are read on every call, so each new view model gets whatever each provider's
    // scope returns, shared or new.
    return new TransferTripViewModel(repositoryProvider.get(), tripsRepositoryProvider.get());
  }

  public static TransferTripViewModel_Factory create(
      Provider<CancelTripTransfersRepository> repositoryProvider,
      Provider<TripsRepository> tripsRepositoryProvider) {
    return new TransferTripViewModel_Factory(repositoryProvider, tripsRepositoryProvider);
  }

  public static TransferTripViewModel newTransferTripViewModel(
      CancelTripTransfersRepository repository, TripsRepository tripsRepository) {
    return new TransferTripViewModel(repository, tripsRepository);
  }
}
