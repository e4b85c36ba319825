/*
 * Builds BoardingsRepository objects for Dagger. The factory holds providers for the repository's
 * three dependencies: the passenger events service, the boardings web service and the passenger
 * record events DAO. get() hands the stored providers to the static provideInstance, which asks
 * each provider for a value and passes the values to the constructor. create wraps a set of
 * providers in a factory, and newBoardingsRepository constructs the repository from values that
 * are already resolved.
 */
package com.midetor.movi.repositories;

import com.midetor.movi.api.BoardingsWebService;
import com.midetor.movi.api.PassengerEventsService;
import com.midetor.movi.db.daos.PassengerRecordEventsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoardingsRepository_Factory implements Factory<BoardingsRepository> {
  private final Provider<PassengerEventsService> passengerEventsServiceProvider;

  private final Provider<BoardingsWebService> boardingsWebServiceProvider;

  private final Provider<PassengerRecordEventsDao> passengerRecordEventsDaoProvider;

  public BoardingsRepository_Factory(
      Provider<PassengerEventsService> passengerEventsServiceProvider,
      Provider<BoardingsWebService> boardingsWebServiceProvider,
      Provider<PassengerRecordEventsDao> passengerRecordEventsDaoProvider) {
    this.passengerEventsServiceProvider = passengerEventsServiceProvider;
    this.boardingsWebServiceProvider = boardingsWebServiceProvider;
    this.passengerRecordEventsDaoProvider = passengerRecordEventsDaoProvider;
  }

  /**
   * Every call creates a new BoardingsRepository through provideInstance. Whether the three
   * dependencies are shared between those repositories depends only on what the providers return.
   */
  @Override
  public BoardingsRepository get() {
    return provideInstance(
        passengerEventsServiceProvider, boardingsWebServiceProvider, passengerRecordEventsDaoProvider);
  }

  /**
   * Providers are called in argument order, so if one throws, the providers after it are never
   * asked and no repository is built.
   */
  public static BoardingsRepository provideInstance(
      Provider<PassengerEventsService> passengerEventsServiceProvider,
      Provider<BoardingsWebService> boardingsWebServiceProvider,
      Provider<PassengerRecordEventsDao> passengerRecordEventsDaoProvider) {
    return new BoardingsRepository(
        passengerEventsServiceProvider.get(),
        boardingsWebServiceProvider.get(),
        passengerRecordEventsDaoProvider.get());
  }

  /**
   * This only stores the providers. None of them is called until get() is first invoked.
   */
  public static BoardingsRepository_Factory create(
      Provider<PassengerEventsService> passengerEventsServiceProvider,
      Provider<BoardingsWebService> boardingsWebServiceProvider,
      Provider<PassengerRecordEventsDao> passengerRecordEventsDaoProvider) {
    return new BoardingsRepository_Factory(
        passengerEventsServiceProvider, boardingsWebServiceProvider, passengerRecordEventsDaoProvider);
  }

  /**
   * Skips the providers entirely, so the caller is responsible for supplying all three
   * dependencies already built.
   */
  public static BoardingsRepository newBoardingsRepository(
      PassengerEventsService passengerEventsService,
      BoardingsWebService boardingsWebService,
      PassengerRecordEventsDao passengerRecordEventsDao) {
    return new BoardingsRepository(
        passengerEventsService, boardingsWebService, passengerRecordEventsDao);
  }
}
