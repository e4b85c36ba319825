/*
 * Builds TripDetailsRepository from a BoardingsWebService provider and a TripsService provider.
 * get() uses provideInstance, which reads both providers in that order and passes the values to
 * the constructor. create and newTripDetailsRepository cover the provider-based and value-based
 * entry points.
 */
package com.midetor.movi.repositories;

import com.midetor.movi.api.BoardingsWebService;
import com.midetor.movi.api.TripsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripDetailsRepository_Factory implements Factory<TripDetailsRepository> {
  /**
   * The boardings web service comes first here, matching its position in the constructor and in
   * every static method.
   */
  private final Provider<BoardingsWebService> boardingsWebServiceProvider;

  private final Provider<TripsService> tripsServiceProvider;

  public TripDetailsRepository_Factory(Provider<BoardingsWebService> boardingsWebServiceProvider,
      Provider<TripsService> tripsServiceProvider) {
    this.boardingsWebServiceProvider = boardingsWebServiceProvider;
    this.tripsServiceProvider = tripsServiceProvider;
  }

  @Override
  public TripDetailsRepository get() {
    return provideInstance(boardingsWebServiceProvider, tripsServiceProvider);
  }

  /**
   * Both providers are resolved on every call, so each new repository receives whatever instances
   * the providers currently hand back.
   */
  public static TripDetailsRepository provideInstance(
      Provider<BoardingsWebService> boardingsWebServiceProvider,
      Provider<TripsService> tripsServiceProvider) {
    return new TripDetailsRepository(boardingsWebServiceProvider.get(), tripsServiceProvider.get());
  }

  public static TripDetailsRepository_Factory create(
      Provider<BoardingsWebService> boardingsWebServiceProvider,
      Provider<TripsService> tripsServiceProvider) {
    return new TripDetailsRepository_Factory(boardingsWebServiceProvider, tripsServiceProvider);
  }

  public static TripDetailsRepository newTripDetailsRepository(
      BoardingsWebService boardingsWebService, TripsService tripsService) {
    return new TripDetailsRepository(boardingsWebService, tripsService);
  }
}
