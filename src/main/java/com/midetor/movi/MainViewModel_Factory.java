/*
 * Builds MainViewModel instances, each one from a SecurityRepository drawn from the stored
 * provider at the moment get() is called.
 */
package com.midetor.movi;

import com.midetor.movi.repositories.SecurityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<SecurityRepository> securityRepositoryProvider;

  public MainViewModel_Factory(Provider<SecurityRepository> securityRepositoryProvider) {
    this.securityRepositoryProvider = securityRepositoryProvider;
  }

  /**
   * Delegates to provideInstance, so the instance path and the static path share one way of
   * building the object.
   */
  @Override
  public MainViewModel get() {
    return provideInstance(securityRepositoryProvider);
  }

  public static MainViewModel provideInstance(
      Provider<SecurityRepository> securityRepositoryProvider) {
    return new MainViewModel(securityRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<SecurityRepository> securityRepositoryProvider) {
    return new MainViewModel_Factory(securityRepositoryProvider);
  }

  /**
   * Takes the repository itself rather than a provider, for callers that already hold one.
   */
  public static MainViewModel newMainViewModel(SecurityRepository securityRepository) {
    return new MainViewModel(securityRepository);
  }
}
