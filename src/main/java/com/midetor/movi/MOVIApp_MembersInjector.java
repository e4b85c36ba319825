/*
 * Fills the three dispatching-injector fields of a MOVIApp object, one each for activities,
 * services and broadcast receivers. Each value comes from a Provider stored at construction,
 * either through the constructor or through create. The providers are read only when injectMembers
 * runs, so each injection call asks every provider anew. Each static inject method assigns a
 * single field, and it can be called on its own when the caller already holds the value.
 */
package com.midetor.movi;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MOVIApp_MembersInjector implements MembersInjector<MOVIApp> {
  /**
   * Supplies the injector that handles Activity objects, with get() called once per injectMembers
   * call.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> dispatchBroadcastReceiverInjectorProvider;

  public MOVIApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> dispatchBroadcastReceiverInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.dispatchingServiceInjectorProvider = dispatchingServiceInjectorProvider;
    this.dispatchBroadcastReceiverInjectorProvider = dispatchBroadcastReceiverInjectorProvider;
  }

  /**
   * This static entry point does the same as calling the constructor and returns the result typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<MOVIApp> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> dispatchBroadcastReceiverInjectorProvider) {
    return new MOVIApp_MembersInjector(dispatchingAndroidInjectorProvider, dispatchingServiceInjectorProvider, dispatchBroadcastReceiverInjectorProvider);
  }

  /**
   * The three providers are asked in a fixed order: activity, then service, then broadcast
   * receiver. If one of them throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(MOVIApp instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectDispatchingServiceInjector(instance, dispatchingServiceInjectorProvider.get());
    injectDispatchBroadcastReceiverInjector(instance, dispatchBroadcastReceiverInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(MOVIApp instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    // This is a direct field write, so the MOVIApp field must not be private. There is no null
    // check, so a null argument clears the field.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectDispatchingServiceInjector(MOVIApp instance,
      DispatchingAndroidInjector<Service> dispatchingServiceInjector) {
    instance.dispatchingServiceInjector = dispatchingServiceInjector;
  }

  public static void injectDispatchBroadcastReceiverInjector(MOVIApp instance,
      DispatchingAndroidInjector<BroadcastReceiver> dispatchBroadcastReceiverInjector) {
    instance.dispatchBroadcastReceiverInjector = dispatchBroadcastReceiverInjector;
  }
}
