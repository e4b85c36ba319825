/*
 * Provides a Play services LocationRequest by calling LocationUpdatesModule's method, which takes
 * no arguments. An instance get() and the static provideInstance both lead to the static proxy,
 * where the module is invoked and a null return is turned into an exception. The factory keeps no
 * request of its own, so each get() calls the module again.
 */
package com.midetor.movi.di;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationUpdatesModule_ProvideLocationRequest$app_releaseFactory implements Factory<LocationRequest> {
  private final LocationUpdatesModule module;

  public LocationUpdatesModule_ProvideLocationRequest$app_releaseFactory(
      LocationUpdatesModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return provideInstance(module);
  }

  /**
   * Static so that code holding only the module can obtain a request without creating a factory.
   */
  public static LocationRequest provideInstance(LocationUpdatesModule module) {
    return proxyProvideLocationRequest$app_release(module);
  }

  public static LocationUpdatesModule_ProvideLocationRequest$app_releaseFactory create(
      LocationUpdatesModule module) {
    return new LocationUpdatesModule_ProvideLocationRequest$app_releaseFactory(module);
  }

  public static LocationRequest proxyProvideLocationRequest$app_release(
      LocationUpdatesModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module gives back
    // null.
    return Preconditions.checkNotNull(instance.provideLocationRequest$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
