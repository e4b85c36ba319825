/*
 * Contributes LocationUpdateService to Dagger's service injector map. It does this by declaring an
 * injector subcomponent for the service and binding the subcomponent's builder as that map entry's
 * factory.
 */
package com.midetor.movi.di;

import android.app.Service;

import com.midetor.movi.services.locationupdates.LocationUpdateService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceBuilderModule_LocationUpdateService$app_release.LocationUpdateServiceSubcomponent.class)
public abstract class ServiceBuilderModule_LocationUpdateService$app_release {
  private ServiceBuilderModule_LocationUpdateService$app_release() {}

  /**
   * The entry is keyed by LocationUpdateService.class, and that key must be unique across every
   * module that contributes to the same map.
   */
  @Binds
  @IntoMap
  @ServiceKey(LocationUpdateService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      LocationUpdateServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface LocationUpdateServiceSubcomponent extends AndroidInjector<LocationUpdateService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LocationUpdateService> { }
  }
}
