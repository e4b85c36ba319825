/*
 * Sets the viewModelFactory field of a BoardingsFragment: injectMembers pulls a
 * ViewModelProvider.Factory from the held Provider and passes it to the static setter for
 * assignment.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.boardings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoardingsFragment_MembersInjector implements MembersInjector<BoardingsFragment> {
  /**
   * Any implementation bound to the androidx ViewModelProvider.Factory interface fits this field.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BoardingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BoardingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BoardingsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BoardingsFragment instance) {
    // A new provider lookup is done on each injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BoardingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The fragment's field must be reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
