/*
 * Lets Dagger's Android support inject GeofenceTransitionService. A per-service subcomponent is
 * declared here, and its builder is contributed as the injector factory in the service-keyed
 * factory map.
 */
package com.midetor.movi.di;

import android.app.Service;

import com.midetor.movi.services.locationupdates.geofences.GeofenceTransitionService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceBuilderModule_GeofenceTransitionService$app_release.GeofenceTransitionServiceSubcomponent.class)
public abstract class ServiceBuilderModule_GeofenceTransitionService$app_release {
  private ServiceBuilderModule_GeofenceTransitionService$app_release() {}

  /**
   * The map key is the concrete class, so only GeofenceTransitionService itself matches this
   * entry, not its subclasses or other services.
   */
  @Binds
  @IntoMap
  @ServiceKey(GeofenceTransitionService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      GeofenceTransitionServiceSubcomponent.Builder builder);

  /**
   * Each injection builds one of these subcomponents for a single service instance and fills that
   * instance's injectable members.
   */
  @Subcomponent
  public interface GeofenceTransitionServiceSubcomponent extends AndroidInjector<GeofenceTransitionService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GeofenceTransitionService> { }
  }
}
