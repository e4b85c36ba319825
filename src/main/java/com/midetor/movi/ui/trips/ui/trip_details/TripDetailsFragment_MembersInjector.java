/*
 * Gives a TripDetailsFragment its ViewModelFactory through Dagger's MembersInjector contract.
 * injectMembers fetches a factory from the provider stored at construction and hands it to the
 * static injectViewModelFactory, which sets the fragment's field. That field stays unset until one
 * of them runs, so injection must come before use.
 */
package com.midetor.movi.ui.trips.ui.trip_details;

import com.midetor.movi.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripDetailsFragment_MembersInjector implements MembersInjector<TripDetailsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TripDetailsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TripDetailsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TripDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TripDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TripDetailsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
