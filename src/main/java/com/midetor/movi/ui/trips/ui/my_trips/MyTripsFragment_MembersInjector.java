/*
 * Gives a MyTripsFragment its ViewModelFactory, typed as the di package's ViewModelFactory rather
 * than the ViewModelProvider.Factory interface, through Dagger's MembersInjector contract.
 * injectMembers fetches one from the stored provider on each call and passes it to the static
 * injectViewModelFactory, which assigns the fragment's field.
 */
package com.midetor.movi.ui.trips.ui.my_trips;

import com.midetor.movi.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTripsFragment_MembersInjector implements MembersInjector<MyTripsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MyTripsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyTripsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MyTripsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyTripsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MyTripsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
