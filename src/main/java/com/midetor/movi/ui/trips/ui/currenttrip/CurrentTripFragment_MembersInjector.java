/*
 * Sets the viewModelFactory field of a CurrentTripFragment: injectMembers takes a
 * ViewModelProvider.Factory from the stored Provider and hands it to the static setter.
 */
package com.midetor.movi.ui.trips.ui.currenttrip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentTripFragment_MembersInjector implements MembersInjector<CurrentTripFragment> {
  /**
   * Typed as the androidx ViewModelProvider.Factory interface, so any implementation bound to that
   * type is accepted.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CurrentTripFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CurrentTripFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CurrentTripFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CurrentTripFragment instance) {
    // The provider is asked again on every injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CurrentTripFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Needs the fragment's field to be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
