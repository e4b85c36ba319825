/*
 * Assembles TakeTripTransfersRepository from a TripsService and three other repositories: trips,
 * points of interest and boardings. Those repositories each have factories of their own, so
 * resolving one here can in turn build its own dependencies. get() hands all four providers to
 * provideInstance, which resolves them in declaration order and passes the results to the
 * constructor. create stores providers for later, and newTakeTripTransfersRepository takes the
 * four values already built.
 */
package com.midetor.movi.repositories;

import com.midetor.movi.api.TripsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeTripTransfersRepository_Factory implements Factory<TakeTripTransfersRepository> {
  private final Provider<TripsService> tripsServiceProvider;

  /**
   * Repository dependencies are held as providers, the same way as the service, so whether a
   * single TripsRepository is reused depends on how that provider is bound.
   */
  private final Provider<TripsRepository> tripsRepositoryProvider;

  private final Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider;

  private final Provider<BoardingsRepository> boardingsRepositoryProvider;

  public TakeTripTransfersRepository_Factory(
      Provider<TripsService> tripsServiceProvider,
      Provider<TripsRepository> tripsRepositoryProvider,
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider,
      Provider<BoardingsRepository> boardingsRepositoryProvider) {
    this.tripsServiceProvider = tripsServiceProvider;
    this.tripsRepositoryProvider = tripsRepositoryProvider;
    this.pointsOfInterestRepositoryProvider = pointsOfInterestRepositoryProvider;
    this.boardingsRepositoryProvider = boardingsRepositoryProvider;
  }

  /**
   * Each call resolves all four providers again and builds a new repository. A slow dependency
   * chain is therefore paid for on every get().
   */
  @Override
  public TakeTripTransfersRepository get() {
    return provideInstance(
        tripsServiceProvider,
        tripsRepositoryProvider,
        pointsOfInterestRepositoryProvider,
        boardingsRepositoryProvider);
  }

  /**
   * The order of resolution is trips service, trips repository, points of interest repository,
   * then boardings repository. A failure in any step stops the ones after it.
   */
  public static TakeTripTransfersRepository provideInstance(
      Provider<TripsService> tripsServiceProvider,
      Provider<TripsRepository> tripsRepositoryProvider,
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider,
      Provider<BoardingsRepository> boardingsRepositoryProvider) {
    return new TakeTripTransfersRepository(
        tripsServiceProvider.get(),
        tripsRepositoryProvider.get(),
        pointsOfInterestRepositoryProvider.get(),
        boardingsRepositoryProvider.get());
  }

  public static TakeTripTransfersRepository_Factory create(
      Provider<TripsService> tripsServiceProvider,
      Provider<TripsRepository> tripsRepositoryProvider,
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider,
      Provider<BoardingsRepository> boardingsRepositoryProvider) {
    return new TakeTripTransfersRepository_Factory(
        tripsServiceProvider,
        tripsRepositoryProvider,
        pointsOfInterestRepositoryProvider,
        boardingsRepositoryProvider);
  }

  /**
   * Argument order must match the constructor exactly: service first, then the trips, points of
   * interest and boardings repositories.
   */
  public static TakeTripTransfersRepository newTakeTripTransfersRepository(
      TripsService tripsService,
      TripsRepository tripsRepository,
      PointsOfInterestRepository pointsOfInterestRepository,
      BoardingsRepository boardingsRepository) {
    return new TakeTripTransfersRepository(
        tripsService, tripsRepository, pointsOfInterestRepository, boardingsRepository);
  }
}
