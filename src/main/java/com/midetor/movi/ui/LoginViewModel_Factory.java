/*
 * Creates LoginViewModel objects for Dagger from a SecurityRepository provider. get routes through
 * the static provideInstance, which requests a repository on each call and builds a new view model
 * with it. newLoginViewModel builds one from a repository already in hand, and create only wraps
 * the provider.
 */
package com.midetor.movi.ui;

import com.midetor.movi.repositories.SecurityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<SecurityRepository> securityRepositoryProvider;

  public LoginViewModel_Factory(Provider<SecurityRepository> securityRepositoryProvider) {
    this.securityRepositoryProvider = securityRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return provideInstance(securityRepositoryProvider);
  }

  public static LoginViewModel provideInstance(
      Provider<SecurityRepository> securityRepositoryProvider) {
    // Each call yields a separate LoginViewModel, while the SecurityRepository passed in is
    // whatever the provider returns and may be shared.
    return new LoginViewModel(securityRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<SecurityRepository> securityRepositoryProvider) {
    return new LoginViewModel_Factory(securityRepositoryProvider);
  }

  public static LoginViewModel newLoginViewModel(SecurityRepository securityRepository) {
    return new LoginViewModel(securityRepository);
  }
}
