/*
 * Hands the dependency graph a SignalR HubConnection made by LocationUpdatesModule. get() and the
 * static provideInstance both go through the static proxy, which calls the module's method, which
 * takes no arguments, and fails on a null result. No connection is held in this class; each get()
 * asks the module again.
 */
package com.midetor.movi.di;

import com.microsoft.signalr.HubConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationUpdatesModule_ProvideHubConnection$app_releaseFactory implements Factory<HubConnection> {
  /**
   * The only dependency, since the module method needs no further inputs.
   */
  private final LocationUpdatesModule module;

  public LocationUpdatesModule_ProvideHubConnection$app_releaseFactory(
      LocationUpdatesModule module) {
    this.module = module;
  }

  @Override
  public HubConnection get() {
    return provideInstance(module);
  }

  public static HubConnection provideInstance(LocationUpdatesModule module) {
    return proxyProvideHubConnection$app_release(module);
  }

  public static LocationUpdatesModule_ProvideHubConnection$app_releaseFactory create(
      LocationUpdatesModule module) {
    return new LocationUpdatesModule_ProvideHubConnection$app_releaseFactory(module);
  }

  public static HubConnection proxyProvideHubConnection$app_release(LocationUpdatesModule instance) {
    // A null connection raises a NullPointerException with this message at injection time, not
    // when the connection is first used.
    return Preconditions.checkNotNull(instance.provideHubConnection$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
