/*
 * Fills the viewModelFactory field of a CreateTripFragment: injectMembers obtains a
 * ViewModelFactory from the held Provider and passes it to the static setter, which writes the
 * field.
 */
package com.midetor.movi.ui.trips.ui.createtrip;

import com.midetor.movi.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateTripFragment_MembersInjector implements MembersInjector<CreateTripFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CreateTripFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreateTripFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CreateTripFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreateTripFragment instance) {
    // A fresh provider lookup happens on each injection; sharing depends on the provider's
    // binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CreateTripFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field must be visible from this package for this assignment to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
