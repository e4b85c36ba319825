/*
 * Builds TripDetailsViewModel instances for Dagger from a provider of TripDetailsRepository. get
 * routes through the static provideInstance, which draws a repository from the provider at that
 * moment and passes it to a new view model, so repeated get calls give distinct view models.
 * create builds the factory, and newTripDetailsViewModel takes a repository directly.
 */
package com.midetor.movi.ui.trips.ui.trip_details;

import com.midetor.movi.repositories.TripDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripDetailsViewModel_Factory implements Factory<TripDetailsViewModel> {
  private final Provider<TripDetailsRepository> repositoryProvider;

  public TripDetailsViewModel_Factory(Provider<TripDetailsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TripDetailsViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static TripDetailsViewModel provideInstance(
      Provider<TripDetailsRepository> repositoryProvider) {
    return new TripDetailsViewModel(repositoryProvider.get());
  }

  public static TripDetailsViewModel_Factory create(
      Provider<TripDetailsRepository> repositoryProvider) {
    return new TripDetailsViewModel_Factory(repositoryProvider);
  }

  public static TripDetailsViewModel newTripDetailsViewModel(TripDetailsRepository repository) {
    return new TripDetailsViewModel(repository);
  }
}
