/*
 * Fills the viewModelFactory field of a ChangeMyPasswordFragment: injectMembers takes a
 * ViewModelFactory from the stored Provider and passes it to the static setter, which assigns the
 * field.
 */
package com.midetor.movi.ui.security;

import com.midetor.movi.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeMyPasswordFragment_MembersInjector implements MembersInjector<ChangeMyPasswordFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChangeMyPasswordFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChangeMyPasswordFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChangeMyPasswordFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChangeMyPasswordFragment instance) {
    // The provider is queried on every injection, so whether fragments share one factory depends
    // on how that provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ChangeMyPasswordFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct assignment requires the fragment's field to be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
