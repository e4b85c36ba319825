/*
 * Builds ChangeMyPasswordViewModel objects from a SecurityRepository: get() hands the stored
 * provider to provideInstance, which resolves the repository and calls the constructor. create
 * wraps a provider in a new factory, and newChangeMyPasswordViewModel skips providers and uses a
 * repository already in hand.
 */
package com.midetor.movi.ui.security;

import com.midetor.movi.repositories.SecurityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeMyPasswordViewModel_Factory implements Factory<ChangeMyPasswordViewModel> {
  private final Provider<SecurityRepository> securityRepositoryProvider;

  public ChangeMyPasswordViewModel_Factory(
      Provider<SecurityRepository> securityRepositoryProvider) {
    this.securityRepositoryProvider = securityRepositoryProvider;
  }

  @Override
  public ChangeMyPasswordViewModel get() {
    return provideInstance(securityRepositoryProvider);
  }

  public static ChangeMyPasswordViewModel provideInstance(
      Provider<SecurityRepository> securityRepositoryProvider) {
    // The repository is resolved at call time and a new view model is returned each time; this
    // factory caches nothing.
    return new ChangeMyPasswordViewModel(securityRepositoryProvider.get());
  }

  public static ChangeMyPasswordViewModel_Factory create(
      Provider<SecurityRepository> securityRepositoryProvider) {
    return new ChangeMyPasswordViewModel_Factory(securityRepositoryProvider);
  }

  public static ChangeMyPasswordViewModel newChangeMyPasswordViewModel(
      SecurityRepository securityRepository) {
    return new ChangeMyPasswordViewModel(securityRepository);
  }
}
