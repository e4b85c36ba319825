/*
 * Gives a PointsOfInterestFragment its ViewModelProvider.Factory through Dagger's MembersInjector
 * contract. injectMembers asks the stored provider for a factory on each call and routes it
 * through the static injectViewModelFactory, which sets the fragment's field. Callers that already
 * hold a factory can use that static method alone.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointsOfInterestFragment_MembersInjector implements MembersInjector<PointsOfInterestFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PointsOfInterestFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PointsOfInterestFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PointsOfInterestFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PointsOfInterestFragment instance) {
    // Injecting the same fragment a second time replaces the earlier factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PointsOfInterestFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
