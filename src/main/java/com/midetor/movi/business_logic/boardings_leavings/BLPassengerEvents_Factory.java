/*
 * Creates BLPassengerEvents objects, each from a BoardingsRepository taken from the stored
 * provider at the moment get() runs.
 */
package com.midetor.movi.business_logic.boardings_leavings;

import com.midetor.movi.repositories.BoardingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BLPassengerEvents_Factory implements Factory<BLPassengerEvents> {
  /**
   * The provider is not read until get() is called, so no repository is fetched when the factory
   * is constructed.
   */
  private final Provider<BoardingsRepository> boardingsRepositoryProvider;

  public BLPassengerEvents_Factory(Provider<BoardingsRepository> boardingsRepositoryProvider) {
    this.boardingsRepositoryProvider = boardingsRepositoryProvider;
  }

  @Override
  public BLPassengerEvents get() {
    return provideInstance(boardingsRepositoryProvider);
  }

  public static BLPassengerEvents provideInstance(
      Provider<BoardingsRepository> boardingsRepositoryProvider) {
    return new BLPassengerEvents(boardingsRepositoryProvider.get());
  }

  /**
   * This static entry point wraps the provider in a new factory and does the same as the
   * constructor.
   */
  public static BLPassengerEvents_Factory create(
      Provider<BoardingsRepository> boardingsRepositoryProvider) {
    return new BLPassengerEvents_Factory(boardingsRepositoryProvider);
  }

  /**
   * Skips the provider and builds the object directly from a repository the caller already has.
   */
  public static BLPassengerEvents newBLPassengerEvents(BoardingsRepository boardingsRepository) {
    return new BLPassengerEvents(boardingsRepository);
  }
}
