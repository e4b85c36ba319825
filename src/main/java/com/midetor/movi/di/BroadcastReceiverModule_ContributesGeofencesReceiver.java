/*
 * Registers a Dagger subcomponent that injects GeofenceBroadcastReceiving, so dagger.android can
 * inject that receiver. The subcomponent's Builder goes into the map of AndroidInjector factories,
 * keyed by the receiver's class.
 */
package com.midetor.movi.di;

import android.content.BroadcastReceiver;

import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.GeofenceBroadcastReceiving;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.BroadcastReceiverKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = BroadcastReceiverModule_ContributesGeofencesReceiver.GeofenceBroadcastReceivingSubcomponent.class
)
public abstract class BroadcastReceiverModule_ContributesGeofencesReceiver {
  private BroadcastReceiverModule_ContributesGeofencesReceiver() {}

  /**
   * Adds a map entry keyed by GeofenceBroadcastReceiving.class. A second binding with the same key
   * would be a duplicate map key error.
   */
  @Binds
  @IntoMap
  @BroadcastReceiverKey(GeofenceBroadcastReceiving.class)
  abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(GeofenceBroadcastReceivingSubcomponent.Builder builder);

  @Subcomponent
  public interface GeofenceBroadcastReceivingSubcomponent extends AndroidInjector<GeofenceBroadcastReceiving> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GeofenceBroadcastReceiving> {}
  }
}
