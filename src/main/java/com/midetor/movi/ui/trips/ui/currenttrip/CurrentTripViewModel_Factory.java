/*
 * Builds CurrentTripViewModel objects from three repositories, for trips, routes and points of
 * interest. get() hands all three stored providers to provideInstance, which resolves each and
 * passes them to the constructor. create wraps providers in a new factory, while
 * newCurrentTripViewModel takes repositories already resolved and skips the providers.
 */
package com.midetor.movi.ui.trips.ui.currenttrip;

import com.midetor.movi.repositories.PointsOfInterestRepository;
import com.midetor.movi.repositories.RoutesRepository;
import com.midetor.movi.repositories.TripsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentTripViewModel_Factory implements Factory<CurrentTripViewModel> {
  private final Provider<TripsRepository> tripsRepositoryProvider;

  private final Provider<RoutesRepository> routesRepositoryProvider;

  private final Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider;

  public CurrentTripViewModel_Factory(Provider<TripsRepository> tripsRepositoryProvider,
      Provider<RoutesRepository> routesRepositoryProvider,
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider) {
    this.tripsRepositoryProvider = tripsRepositoryProvider;
    this.routesRepositoryProvider = routesRepositoryProvider;
    this.pointsOfInterestRepositoryProvider = pointsOfInterestRepositoryProvider;
  }

  @Override
  public CurrentTripViewModel get() {
    // The providers go in the same order the constructor expects: trips, then routes, then points
    // of interest.
    return provideInstance(tripsRepositoryProvider, routesRepositoryProvider, pointsOfInterestRepositoryProvider);
  }

  public static CurrentTripViewModel provideInstance(
      Provider<TripsRepository> tripsRepositoryProvider,
      Provider<RoutesRepository> routesRepositoryProvider,
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider) {
    // Java evaluates the three get() calls left to right, so trips resolves first, then routes,
    // then points of interest; if any lookup throws, no view model is built. Each call returns a
    // new instance.
    return new CurrentTripViewModel(tripsRepositoryProvider.get(), routesRepositoryProvider.get(), pointsOfInterestRepositoryProvider.get());
  }

  public static CurrentTripViewModel_Factory create(
      Provider<TripsRepository> tripsRepositoryProvider,
      Provider<RoutesRepository> routesRepositoryProvider,
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider) {
    // Only stores the providers; no repository is resolved until get() or provideInstance runs.
    return new CurrentTripViewModel_Factory(tripsRepositoryProvider, routesRepositoryProvider, pointsOfInterestRepositoryProvider);
  }

  public static CurrentTripViewModel newCurrentTripViewModel(TripsRepository tripsRepository,
      RoutesRepository routesRepository, PointsOfInterestRepository pointsOfInterestRepository) {
    // Argument order must match the constructor; the types differ, so a swap fails to compile.
    return new CurrentTripViewModel(tripsRepository, routesRepository, pointsOfInterestRepository);
  }
}
