/*
 * Creates StartTripSourcesRepository objects that depend only on StartTripSourceWebService. The
 * factory keeps a provider for that web service. get() passes the provider to provideInstance,
 * which resolves it and calls the constructor. create builds the factory, and
 * newStartTripSourcesRepository constructs directly from a resolved service.
 */
package com.midetor.movi.repositories;

import com.midetor.movi.api.StartTripSourceWebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartTripSourcesRepository_Factory implements Factory<StartTripSourcesRepository> {
  private final Provider<StartTripSourceWebService> startTripSourceWebServiceProvider;

  public StartTripSourcesRepository_Factory(
      Provider<StartTripSourceWebService> startTripSourceWebServiceProvider) {
    this.startTripSourceWebServiceProvider = startTripSourceWebServiceProvider;
  }

  /**
   * No caching happens at this level. Two calls produce two separate repositories.
   */
  @Override
  public StartTripSourcesRepository get() {
    return provideInstance(startTripSourceWebServiceProvider);
  }

  public static StartTripSourcesRepository provideInstance(
      Provider<StartTripSourceWebService> startTripSourceWebServiceProvider) {
    return new StartTripSourcesRepository(startTripSourceWebServiceProvider.get());
  }

  public static StartTripSourcesRepository_Factory create(
      Provider<StartTripSourceWebService> startTripSourceWebServiceProvider) {
    return new StartTripSourcesRepository_Factory(startTripSourceWebServiceProvider);
  }

  /**
   * Bypasses the provider, so no lookup happens and the given service is passed straight to the
   * constructor.
   */
  public static StartTripSourcesRepository newStartTripSourcesRepository(
      StartTripSourceWebService startTripSourceWebService) {
    return new StartTripSourcesRepository(startTripSourceWebService);
  }
}
