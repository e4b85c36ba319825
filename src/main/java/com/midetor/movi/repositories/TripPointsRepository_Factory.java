/*
 * Supplies TripPointsRepository from two providers: a local TripPointsDao and a remote
 * TripPointsService. get() delegates to provideInstance, which resolves the DAO before the service
 * and calls the constructor with them in that order. create and newTripPointsRepository let
 * callers begin from providers or from built values.
 */
package com.midetor.movi.repositories;

import com.midetor.movi.api.TripPointsService;
import com.midetor.movi.db.daos.TripPointsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripPointsRepository_Factory implements Factory<TripPointsRepository> {
  /**
   * The DAO provider is listed first, unlike the other factories where the service leads, so the
   * argument order here must follow the constructor's.
   */
  private final Provider<TripPointsDao> tripPointsDaoProvider;

  private final Provider<TripPointsService> tripPointsServiceProvider;

  public TripPointsRepository_Factory(Provider<TripPointsDao> tripPointsDaoProvider,
      Provider<TripPointsService> tripPointsServiceProvider) {
    this.tripPointsDaoProvider = tripPointsDaoProvider;
    this.tripPointsServiceProvider = tripPointsServiceProvider;
  }

  @Override
  public TripPointsRepository get() {
    return provideInstance(tripPointsDaoProvider, tripPointsServiceProvider);
  }

  /**
   * Resolves the DAO and then the service. If the DAO provider throws, the service is never
   * requested.
   */
  public static TripPointsRepository provideInstance(
      Provider<TripPointsDao> tripPointsDaoProvider,
      Provider<TripPointsService> tripPointsServiceProvider) {
    return new TripPointsRepository(tripPointsDaoProvider.get(), tripPointsServiceProvider.get());
  }

  public static TripPointsRepository_Factory create(
      Provider<TripPointsDao> tripPointsDaoProvider,
      Provider<TripPointsService> tripPointsServiceProvider) {
    return new TripPointsRepository_Factory(tripPointsDaoProvider, tripPointsServiceProvider);
  }

  public static TripPointsRepository newTripPointsRepository(TripPointsDao tripPointsDao,
      TripPointsService tripPointsService) {
    return new TripPointsRepository(tripPointsDao, tripPointsService);
  }
}
