/*
 * Builds RoutesRepository from a single RouteService provider. The service is resolved on each
 * get() through provideInstance, while newRoutesRepository takes a ready service instead.
 */
package com.midetor.movi.repositories;

import com.midetor.movi.api.RouteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutesRepository_Factory implements Factory<RoutesRepository> {
  private final Provider<RouteService> routeServiceProvider;

  public RoutesRepository_Factory(Provider<RouteService> routeServiceProvider) {
    this.routeServiceProvider = routeServiceProvider;
  }

  /**
   * Returns a new RoutesRepository each time, so any sharing of instances must come from the
   * provider or a wrapping scope.
   */
  @Override
  public RoutesRepository get() {
    return provideInstance(routeServiceProvider);
  }

  public static RoutesRepository provideInstance(Provider<RouteService> routeServiceProvider) {
    return new RoutesRepository(routeServiceProvider.get());
  }

  public static RoutesRepository_Factory create(Provider<RouteService> routeServiceProvider) {
    return new RoutesRepository_Factory(routeServiceProvider);
  }

  public static RoutesRepository newRoutesRepository(RouteService routeService) {
    return new RoutesRepository(routeService);
  }
}
