/*
 * Sets up Dagger's Android injection for the EndOfTripGeofenceIntent service. The module declares
 * a subcomponent for that service and binds the subcomponent's builder into the map of injector
 * factories, keyed by service class.
 */
package com.midetor.movi.di;

import android.app.Service;

import com.midetor.movi.ui.trips.ui.currenttrip.map.route.end_of_route.EndOfTripGeofenceIntent;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceBuilderModule_EndOfTripGeofenceIntent$app_release.EndOfTripGeofenceIntentSubcomponent.class)
public abstract class ServiceBuilderModule_EndOfTripGeofenceIntent$app_release {
  /**
   * The private constructor means the abstract module is never instantiated, so Dagger works from
   * its declarations alone.
   */
  private ServiceBuilderModule_EndOfTripGeofenceIntent$app_release() {}

  /**
   * Stores the builder under EndOfTripGeofenceIntent.class, so an injection request for that exact
   * service class resolves to this subcomponent.
   */
  @Binds
  @IntoMap
  @ServiceKey(EndOfTripGeofenceIntent.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      EndOfTripGeofenceIntentSubcomponent.Builder builder);

  @Subcomponent
  public interface EndOfTripGeofenceIntentSubcomponent extends AndroidInjector<EndOfTripGeofenceIntent> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EndOfTripGeofenceIntent> { }
  }
}
