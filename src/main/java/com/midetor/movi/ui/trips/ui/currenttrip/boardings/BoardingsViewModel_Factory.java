/*
 * Creates BoardingsViewModel objects that depend on a BoardingsRepository: get() routes the stored
 * provider through provideInstance, which resolves the repository and calls the constructor.
 * create wraps a provider in a new factory, and newBoardingsViewModel builds one from a repository
 * the caller already has.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.boardings;

import com.midetor.movi.repositories.BoardingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoardingsViewModel_Factory implements Factory<BoardingsViewModel> {
  private final Provider<BoardingsRepository> boardingsRepositoryProvider;

  public BoardingsViewModel_Factory(
      Provider<BoardingsRepository> boardingsRepositoryProvider) {
    this.boardingsRepositoryProvider = boardingsRepositoryProvider;
  }

  @Override
  public BoardingsViewModel get() {
    return provideInstance(boardingsRepositoryProvider);
  }

  public static BoardingsViewModel provideInstance(
      Provider<BoardingsRepository> boardingsRepositoryProvider) {
    // The repository is resolved when called, and every call returns a separate view model.
    return new BoardingsViewModel(boardingsRepositoryProvider.get());
  }

  public static BoardingsViewModel_Factory create(
      Provider<BoardingsRepository> boardingsRepositoryProvider) {
    return new BoardingsViewModel_Factory(boardingsRepositoryProvider);
  }

  public static BoardingsViewModel newBoardingsViewModel(
      BoardingsRepository boardingsRepository) {
    return new BoardingsViewModel(boardingsRepository);
  }
}
