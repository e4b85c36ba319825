/*
 * Builds MyTripsListViewModel instances for Dagger from a provider of TripsService. get calls the
 * static provideInstance, which takes a TripsService from the provider and constructs a new view
 * model each time. create wraps a provider into this factory, and newMyTripsListViewModel
 * constructs one from a service the caller already has.
 */
package com.midetor.movi.ui.trips.ui.my_trips;

import com.midetor.movi.api.TripsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTripsListViewModel_Factory implements Factory<MyTripsListViewModel> {
  private final Provider<TripsService> tripsServiceProvider;

  public MyTripsListViewModel_Factory(Provider<TripsService> tripsServiceProvider) {
    this.tripsServiceProvider = tripsServiceProvider;
  }

  @Override
  public MyTripsListViewModel get() {
    return provideInstance(tripsServiceProvider);
  }

  public static MyTripsListViewModel provideInstance(Provider<TripsService> tripsServiceProvider) {
    return new MyTripsListViewModel(tripsServiceProvider.get());
  }

  public static MyTripsListViewModel_Factory create(
      Provider<TripsService> tripsServiceProvider) {
    return new MyTripsListViewModel_Factory(tripsServiceProvider);
  }

  public static MyTripsListViewModel newMyTripsListViewModel(TripsService tripsService) {
    return new MyTripsListViewModel(tripsService);
  }
}
