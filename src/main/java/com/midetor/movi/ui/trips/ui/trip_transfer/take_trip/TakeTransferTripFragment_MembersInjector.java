/*
 * Fills the viewModelFactory field of an existing TakeTransferTripFragment through Dagger's
 * MembersInjector contract. The injector from create keeps a provider, and each injectMembers call
 * fetches a factory from it and passes it to the static injectViewModelFactory. Callers that
 * already hold a factory can call injectViewModelFactory directly.
 */
package com.midetor.movi.ui.trips.ui.trip_transfer.take_trip;

import com.midetor.movi.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeTransferTripFragment_MembersInjector implements MembersInjector<TakeTransferTripFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TakeTransferTripFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TakeTransferTripFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TakeTransferTripFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TakeTransferTripFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TakeTransferTripFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is written directly, so viewModelFactory in TakeTransferTripFragment cannot be
    // private.
    instance.viewModelFactory = viewModelFactory;
  }
}
