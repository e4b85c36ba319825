/*
 * Gives Dagger CancelTripTransfersRepository instances, built from one TripsService provider.
 * get() passes that provider to provideInstance, which asks it for a value and calls the
 * constructor. create and newCancelTripTransfersRepository let callers start from either a
 * provider or a ready service.
 */
package com.midetor.movi.repositories;

import com.midetor.movi.api.TripsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelTripTransfersRepository_Factory implements Factory<CancelTripTransfersRepository> {
  private final Provider<TripsService> tripsServiceProvider;

  public CancelTripTransfersRepository_Factory(Provider<TripsService> tripsServiceProvider) {
    this.tripsServiceProvider = tripsServiceProvider;
  }

  /**
   * No instance is cached here. Each call asks the provider again and constructs a new repository.
   */
  @Override
  public CancelTripTransfersRepository get() {
    return provideInstance(tripsServiceProvider);
  }

  public static CancelTripTransfersRepository provideInstance(Provider<TripsService> tripsServiceProvider) {
    return new CancelTripTransfersRepository(tripsServiceProvider.get());
  }

  public static CancelTripTransfersRepository_Factory create(
      Provider<TripsService> tripsServiceProvider) {
    return new CancelTripTransfersRepository_Factory(tripsServiceProvider);
  }

  public static CancelTripTransfersRepository newCancelTripTransfersRepository(
      TripsService tripsService) {
    return new CancelTripTransfersRepository(tripsService);
  }
}
