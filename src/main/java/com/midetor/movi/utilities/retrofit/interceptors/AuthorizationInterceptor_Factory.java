/*
 * Builds AuthorizationInterceptor objects from the Android Application and a
 * RefreshTokenWebService, each drawn from a Dagger provider. get forwards both providers to the
 * static provideInstance, which resolves the application first and then calls the constructor.
 * newAuthorizationInterceptor does the same with values already resolved, and create wraps the two
 * providers in a new factory.
 */
package com.midetor.movi.utilities.retrofit.interceptors;

import android.app.Application;

import com.midetor.movi.api.RefreshTokenWebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationInterceptor_Factory implements Factory<AuthorizationInterceptor> {
  private final Provider<Application> applicationProvider;

  private final Provider<RefreshTokenWebService> refreshTokenServiceProvider;

  public AuthorizationInterceptor_Factory(Provider<Application> applicationProvider,
      Provider<RefreshTokenWebService> refreshTokenServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.refreshTokenServiceProvider = refreshTokenServiceProvider;
  }

  @Override
  public AuthorizationInterceptor get() {
    return provideInstance(applicationProvider, refreshTokenServiceProvider);
  }

  public static AuthorizationInterceptor provideInstance(
      Provider<Application> applicationProvider,
      Provider<RefreshTokenWebService> refreshTokenServiceProvider) {
    // Both values are read on each call, and the result is not stored. Each get therefore yields a
    // separate interceptor unless the caller caches it.
    return new AuthorizationInterceptor(applicationProvider.get(), refreshTokenServiceProvider.get());
  }

  public static AuthorizationInterceptor_Factory create(
      Provider<Application> applicationProvider,
      Provider<RefreshTokenWebService> refreshTokenServiceProvider) {
    return new AuthorizationInterceptor_Factory(applicationProvider, refreshTokenServiceProvider);
  }

  public static AuthorizationInterceptor newAuthorizationInterceptor(Application application,
      RefreshTokenWebService refreshTokenService) {
    return new AuthorizationInterceptor(application, refreshTokenService);
  }
}
