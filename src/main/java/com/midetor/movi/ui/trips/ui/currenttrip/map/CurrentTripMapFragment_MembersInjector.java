/*
 * Gives a CurrentTripMapFragment its ViewModelProvider.Factory through Dagger's MembersInjector
 * contract. The provider passed to create or the constructor is kept, and each injectMembers call
 * fetches a factory from it and passes it to the static injectViewModelFactory. That method
 * assigns the fragment's field and can also be called directly with a ready factory.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.map;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentTripMapFragment_MembersInjector implements MembersInjector<CurrentTripMapFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CurrentTripMapFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CurrentTripMapFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CurrentTripMapFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CurrentTripMapFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CurrentTripMapFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
