/*
 * Creates ConnectivityInterceptor objects from the Android Application supplied by a Dagger
 * provider. get calls provideInstance, which reads the provider and calls the constructor.
 * newConnectivityInterceptor takes the Application directly.
 */
package com.midetor.movi.utilities.retrofit.interceptors;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityInterceptor_Factory implements Factory<ConnectivityInterceptor> {
  private final Provider<Application> applicationProvider;

  public ConnectivityInterceptor_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityInterceptor get() {
    return provideInstance(applicationProvider);
  }

  public static ConnectivityInterceptor provideInstance(Provider<Application> applicationProvider) {
    // The provider is read on every call and no interceptor is kept, so repeated get calls give
    // distinct objects.
    return new ConnectivityInterceptor(applicationProvider.get());
  }

  public static ConnectivityInterceptor_Factory create(
      Provider<Application> applicationProvider) {
    return new ConnectivityInterceptor_Factory(applicationProvider);
  }

  public static ConnectivityInterceptor newConnectivityInterceptor(Application application) {
    return new ConnectivityInterceptor(application);
  }
}
