/*
 * Builds TripsRepository, the dependency with the most inputs among these repositories:
 * TripsService plus four DAOs for passenger record events, trip points, trips and points of
 * interest. get() sends all five stored providers to provideInstance. That method resolves them in
 * field order and calls the five-argument constructor. create stores providers, while
 * newTripsRepository constructs directly from resolved values.
 */
package com.midetor.movi.repositories;

import com.midetor.movi.api.TripsService;
import com.midetor.movi.db.daos.PassengerRecordEventsDao;
import com.midetor.movi.db.daos.PointsOfInterestDAO;
import com.midetor.movi.db.daos.TripPointsDao;
import com.midetor.movi.db.daos.TripsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripsRepository_Factory implements Factory<TripsRepository> {
  private final Provider<TripsService> tripsServiceProvider;

  /**
   * This is named eventsDao, but the type is PassengerRecordEventsDao, the same DAO type that
   * BoardingsRepository_Factory takes.
   */
  private final Provider<PassengerRecordEventsDao> eventsDaoProvider;

  private final Provider<TripPointsDao> pointsDaoProvider;

  private final Provider<TripsDao> tripsDaoProvider;

  private final Provider<PointsOfInterestDAO> pointsOfInterestDAOProvider;

  /**
   * All five providers are kept in the same order the constructor expects, and every static method
   * follows that order too.
   */
  public TripsRepository_Factory(
      Provider<TripsService> tripsServiceProvider,
      Provider<PassengerRecordEventsDao> eventsDaoProvider,
      Provider<TripPointsDao> pointsDaoProvider,
      Provider<TripsDao> tripsDaoProvider,
      Provider<PointsOfInterestDAO> pointsOfInterestDAOProvider) {
    this.tripsServiceProvider = tripsServiceProvider;
    this.eventsDaoProvider = eventsDaoProvider;
    this.pointsDaoProvider = pointsDaoProvider;
    this.tripsDaoProvider = tripsDaoProvider;
    this.pointsOfInterestDAOProvider = pointsOfInterestDAOProvider;
  }

  @Override
  public TripsRepository get() {
    return provideInstance(
        tripsServiceProvider,
        eventsDaoProvider,
        pointsDaoProvider,
        tripsDaoProvider,
        pointsOfInterestDAOProvider);
  }

  /**
   * The service is resolved first, then each DAO in turn. A failure at any point leaves the later
   * providers unrequested and produces no repository.
   */
  public static TripsRepository provideInstance(
      Provider<TripsService> tripsServiceProvider,
      Provider<PassengerRecordEventsDao> eventsDaoProvider,
      Provider<TripPointsDao> pointsDaoProvider,
      Provider<TripsDao> tripsDaoProvider,
      Provider<PointsOfInterestDAO> pointsOfInterestDAOProvider) {
    return new TripsRepository(
        tripsServiceProvider.get(),
        eventsDaoProvider.get(),
        pointsDaoProvider.get(),
        tripsDaoProvider.get(),
        pointsOfInterestDAOProvider.get());
  }

  public static TripsRepository_Factory create(
      Provider<TripsService> tripsServiceProvider,
      Provider<PassengerRecordEventsDao> eventsDaoProvider,
      Provider<TripPointsDao> pointsDaoProvider,
      Provider<TripsDao> tripsDaoProvider,
      Provider<PointsOfInterestDAO> pointsOfInterestDAOProvider) {
    return new TripsRepository_Factory(
        tripsServiceProvider,
        eventsDaoProvider,
        pointsDaoProvider,
        tripsDaoProvider,
        pointsOfInterestDAOProvider);
  }

  /**
   * Every dependency must already be built. Because two arguments are DAO types with similar
   * roles, swapping them would fail to compile only when their types differ.
   */
  public static TripsRepository newTripsRepository(
      TripsService tripsService,
      PassengerRecordEventsDao eventsDao,
      TripPointsDao pointsDao,
      TripsDao tripsDao,
      PointsOfInterestDAO pointsOfInterestDAO) {
    return new TripsRepository(
        tripsService, eventsDao, pointsDao, tripsDao, pointsOfInterestDAO);
  }
}
