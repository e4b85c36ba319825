/*
 * Supplies the PointsOfInterestRepository field of an existing GeofenceTransitionService. The
 * provider given to the constructor or to create is kept, and injectMembers asks it for a
 * repository and writes it through the static setter.
 */
package com.midetor.movi.services.locationupdates.geofences;

import com.midetor.movi.repositories.PointsOfInterestRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeofenceTransitionService_MembersInjector
    implements MembersInjector<GeofenceTransitionService> {
  private final Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider;

  public GeofenceTransitionService_MembersInjector(
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider) {
    this.pointsOfInterestRepositoryProvider = pointsOfInterestRepositoryProvider;
  }

  public static MembersInjector<GeofenceTransitionService> create(
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider) {
    return new GeofenceTransitionService_MembersInjector(pointsOfInterestRepositoryProvider);
  }

  @Override
  public void injectMembers(GeofenceTransitionService instance) {
    // The provider is queried on every injection, so two services injected by this injector share
    // a repository only if the provider returns the same object.
    injectPointsOfInterestRepository(instance, pointsOfInterestRepositoryProvider.get());
  }

  public static void injectPointsOfInterestRepository(GeofenceTransitionService instance,
      PointsOfInterestRepository pointsOfInterestRepository) {
    instance.pointsOfInterestRepository = pointsOfInterestRepository;
  }
}
