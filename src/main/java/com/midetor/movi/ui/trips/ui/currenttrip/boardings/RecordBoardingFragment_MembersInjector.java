/*
 * Sets the viewModelFactory field of a RecordBoardingFragment: injectMembers fetches a
 * ViewModelProvider.Factory from the stored Provider and passes it to the static setter, which
 * assigns it.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.boardings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordBoardingFragment_MembersInjector implements MembersInjector<RecordBoardingFragment> {
  /**
   * Typed as the androidx ViewModelProvider.Factory interface, so any bound implementation can be
   * injected.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RecordBoardingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecordBoardingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RecordBoardingFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecordBoardingFragment instance) {
    // The provider is consulted afresh on every injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RecordBoardingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Requires the fragment's field to be visible within this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
