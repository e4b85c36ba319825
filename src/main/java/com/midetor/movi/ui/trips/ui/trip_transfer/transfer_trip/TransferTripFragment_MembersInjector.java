/*
 * Sets the viewModelFactory field on a TransferTripFragment that already exists. create wraps a
 * provider in an injector, and injectMembers fetches one factory from it on each call. It passes
 * that factory to the static injectViewModelFactory, which callers holding a factory can also use
 * directly.
 */
package com.midetor.movi.ui.trips.ui.trip_transfer.transfer_trip;

import com.midetor.movi.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferTripFragment_MembersInjector implements MembersInjector<TransferTripFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TransferTripFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TransferTripFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TransferTripFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TransferTripFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TransferTripFragment instance,
      ViewModelFactory viewModelFactory) {
    // Nothing is checked before the write, so a null from the provider leaves the field null.
    instance.viewModelFactory = viewModelFactory;
  }
}
