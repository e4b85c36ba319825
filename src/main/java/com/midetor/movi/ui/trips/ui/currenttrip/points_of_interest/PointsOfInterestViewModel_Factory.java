/*
 * Builds PointsOfInterestViewModel instances for Dagger from a provider of
 * PointsOfInterestRepository. get defers to the static provideInstance, which fetches a repository
 * and calls the view model's constructor, so every get yields a new view model. create wraps a
 * provider, and newPointsOfInterestViewModel builds directly from a repository already in hand.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest;

import com.midetor.movi.repositories.PointsOfInterestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointsOfInterestViewModel_Factory implements Factory<PointsOfInterestViewModel> {
  private final Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider;

  public PointsOfInterestViewModel_Factory(
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider) {
    this.pointsOfInterestRepositoryProvider = pointsOfInterestRepositoryProvider;
  }

  @Override
  public PointsOfInterestViewModel get() {
    return provideInstance(pointsOfInterestRepositoryProvider);
  }

  public static PointsOfInterestViewModel provideInstance(
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider) {
    // No caching happens here, so any sharing of the repository between view models comes from the
    // provider's own binding.
    return new PointsOfInterestViewModel(pointsOfInterestRepositoryProvider.get());
  }

  public static PointsOfInterestViewModel_Factory create(
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider) {
    return new PointsOfInterestViewModel_Factory(pointsOfInterestRepositoryProvider);
  }

  public static PointsOfInterestViewModel newPointsOfInterestViewModel(
      PointsOfInterestRepository pointsOfInterestRepository) {
    return new PointsOfInterestViewModel(pointsOfInterestRepository);
  }
}
