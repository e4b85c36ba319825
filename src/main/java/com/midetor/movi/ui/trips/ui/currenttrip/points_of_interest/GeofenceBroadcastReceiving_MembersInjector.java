/*
 * Gives a GeofenceBroadcastReceiving its PointsOfInterestRepository through Dagger's
 * MembersInjector contract. The provider is stored at construction, and injectMembers pulls one
 * repository from it and hands it to the static injectPointsOfInterestRepository, which writes the
 * receiver's field.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest;

import com.midetor.movi.repositories.PointsOfInterestRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeofenceBroadcastReceiving_MembersInjector implements MembersInjector<GeofenceBroadcastReceiving> {
  private final Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider;

  public GeofenceBroadcastReceiving_MembersInjector(
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider) {
    this.pointsOfInterestRepositoryProvider = pointsOfInterestRepositoryProvider;
  }

  public static MembersInjector<GeofenceBroadcastReceiving> create(
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider) {
    return new GeofenceBroadcastReceiving_MembersInjector(pointsOfInterestRepositoryProvider);
  }

  @Override
  public void injectMembers(GeofenceBroadcastReceiving instance) {
    injectPointsOfInterestRepository(instance, pointsOfInterestRepositoryProvider.get());
  }

  public static void injectPointsOfInterestRepository(GeofenceBroadcastReceiving instance,
      PointsOfInterestRepository pointsOfInterestRepository) {
    // This is a plain field assignment, so the receiver's pointsOfInterestRepository stays unset
    // until injectMembers or this method runs, and the receiver must be injected before it uses
    // the repository.
    instance.pointsOfInterestRepository = pointsOfInterestRepository;
  }
}
