/*
 * Builds PointsOfInterestGeofenceManager instances for Dagger from a provider of
 * PointsOfInterestRepository. get delegates to the static provideInstance, which pulls a
 * repository and passes it to the manager's constructor, so each get call makes a new manager.
 * create wraps a provider in a factory, and newPointsOfInterestGeofenceManager skips the provider
 * when a repository is already at hand.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest;

import com.midetor.movi.repositories.PointsOfInterestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointsOfInterestGeofenceManager_Factory implements Factory<PointsOfInterestGeofenceManager> {
  private final Provider<PointsOfInterestRepository> pointsOfInterestCheckRepositoryProvider;

  public PointsOfInterestGeofenceManager_Factory(
      Provider<PointsOfInterestRepository> pointsOfInterestCheckRepositoryProvider) {
    this.pointsOfInterestCheckRepositoryProvider = pointsOfInterestCheckRepositoryProvider;
  }

  @Override
  public PointsOfInterestGeofenceManager get() {
    return provideInstance(pointsOfInterestCheckRepositoryProvider);
  }

  public static PointsOfInterestGeofenceManager provideInstance(
      Provider<PointsOfInterestRepository> pointsOfInterestCheckRepositoryProvider) {
    // The provider is asked for a repository at the moment the manager is built, and the manager
    // receives that instance, not the provider.
    return new PointsOfInterestGeofenceManager(pointsOfInterestCheckRepositoryProvider.get());
  }

  public static PointsOfInterestGeofenceManager_Factory create(
      Provider<PointsOfInterestRepository> pointsOfInterestCheckRepositoryProvider) {
    return new PointsOfInterestGeofenceManager_Factory(pointsOfInterestCheckRepositoryProvider);
  }

  public static PointsOfInterestGeofenceManager newPointsOfInterestGeofenceManager(
      PointsOfInterestRepository pointsOfInterestCheckRepository) {
    return new PointsOfInterestGeofenceManager(pointsOfInterestCheckRepository);
  }
}
