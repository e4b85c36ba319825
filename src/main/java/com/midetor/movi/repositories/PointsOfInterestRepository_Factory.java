/*
 * Creates PointsOfInterestRepository objects from two providers: one for the remote
 * PointsOfInterestService and one for the local PointsOfInterestDAO. get() routes through the
 * static provideInstance, which reads both providers and calls the constructor with the service
 * first and the DAO second. create and newPointsOfInterestRepository are the provider-based and
 * value-based ways to reach the same constructor.
 */
package com.midetor.movi.repositories;

import com.midetor.movi.api.PointsOfInterestService;
import com.midetor.movi.db.daos.PointsOfInterestDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointsOfInterestRepository_Factory implements Factory<PointsOfInterestRepository> {
  private final Provider<PointsOfInterestService> pointsOfInterestServiceProvider;

  private final Provider<PointsOfInterestDAO> pointsOfInterestDAOProvider;

  /**
   * Both providers are kept as given. They are resolved on each get(), not here.
   */
  public PointsOfInterestRepository_Factory(
      Provider<PointsOfInterestService> pointsOfInterestServiceProvider,
      Provider<PointsOfInterestDAO> pointsOfInterestDAOProvider) {
    this.pointsOfInterestServiceProvider = pointsOfInterestServiceProvider;
    this.pointsOfInterestDAOProvider = pointsOfInterestDAOProvider;
  }

  @Override
  public PointsOfInterestRepository get() {
    return provideInstance(pointsOfInterestServiceProvider, pointsOfInterestDAOProvider);
  }

  /**
   * The service provider is read before the DAO provider. If the service provider fails, the DAO
   * is never requested.
   */
  public static PointsOfInterestRepository provideInstance(
      Provider<PointsOfInterestService> pointsOfInterestServiceProvider,
      Provider<PointsOfInterestDAO> pointsOfInterestDAOProvider) {
    return new PointsOfInterestRepository(
        pointsOfInterestServiceProvider.get(), pointsOfInterestDAOProvider.get());
  }

  public static PointsOfInterestRepository_Factory create(
      Provider<PointsOfInterestService> pointsOfInterestServiceProvider,
      Provider<PointsOfInterestDAO> pointsOfInterestDAOProvider) {
    return new PointsOfInterestRepository_Factory(
        pointsOfInterestServiceProvider, pointsOfInterestDAOProvider);
  }

  /**
   * Meant for callers that already hold both dependencies. It produces the same result as
   * provideInstance but without going through providers.
   */
  public static PointsOfInterestRepository newPointsOfInterestRepository(
      PointsOfInterestService pointsOfInterestService, PointsOfInterestDAO pointsOfInterestDAO) {
    return new PointsOfInterestRepository(pointsOfInterestService, pointsOfInterestDAO);
  }
}
