/*
 * Creates CreateTripViewModel objects that need a StartTripSourcesRepository: get() passes the
 * stored provider to provideInstance, which resolves the repository and calls the constructor.
 * create wraps a provider in a new factory, and newCreateTripViewModel builds directly from a
 * repository the caller already holds.
 */
package com.midetor.movi.ui.trips.ui.createtrip;

import com.midetor.movi.repositories.StartTripSourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateTripViewModel_Factory implements Factory<CreateTripViewModel> {
  private final Provider<StartTripSourcesRepository> startTripSourcesRepositoryProvider;

  public CreateTripViewModel_Factory(
      Provider<StartTripSourcesRepository> startTripSourcesRepositoryProvider) {
    this.startTripSourcesRepositoryProvider = startTripSourcesRepositoryProvider;
  }

  @Override
  public CreateTripViewModel get() {
    return provideInstance(startTripSourcesRepositoryProvider);
  }

  public static CreateTripViewModel provideInstance(
      Provider<StartTripSourcesRepository> startTripSourcesRepositoryProvider) {
    // The repository is fetched at the moment of the call, and each call yields a distinct view
    // model; nothing is kept between calls.
    return new CreateTripViewModel(startTripSourcesRepositoryProvider.get());
  }

  public static CreateTripViewModel_Factory create(
      Provider<StartTripSourcesRepository> startTripSourcesRepositoryProvider) {
    return new CreateTripViewModel_Factory(startTripSourcesRepositoryProvider);
  }

  public static CreateTripViewModel newCreateTripViewModel(
      StartTripSourcesRepository startTripSourcesRepository) {
    return new CreateTripViewModel(startTripSourcesRepository);
  }
}
