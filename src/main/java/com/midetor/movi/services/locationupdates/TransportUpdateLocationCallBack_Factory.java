/*
 * Builds TransportUpdateLocationCallBack objects for Dagger. It pulls a HubConnection, the
 * Application and a PulseSender from three providers and passes them to the callback's constructor
 * in that order. get delegates to the static provideInstance, so every get call constructs a new
 * callback. newTransportUpdateLocationCallBack performs the same construction from values the
 * caller already holds.
 */
package com.midetor.movi.services.locationupdates;

import android.app.Application;

import com.microsoft.signalr.HubConnection;
import com.midetor.movi.services.locationupdates.pulse_sender.PulseSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransportUpdateLocationCallBack_Factory implements Factory<TransportUpdateLocationCallBack> {
  private final Provider<HubConnection> hubProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<PulseSender> pulseSenderProvider;

  public TransportUpdateLocationCallBack_Factory(Provider<HubConnection> hubProvider,
      Provider<Application> applicationProvider, Provider<PulseSender> pulseSenderProvider) {
    this.hubProvider = hubProvider;
    this.applicationProvider = applicationProvider;
    this.pulseSenderProvider = pulseSenderProvider;
  }

  @Override
  public TransportUpdateLocationCallBack get() {
    // Provider values are fetched at call time, not when the factory is built, so each callback
    // receives whatever the providers return at that moment.
    return provideInstance(hubProvider, applicationProvider, pulseSenderProvider);
  }

  public static TransportUpdateLocationCallBack provideInstance(
      Provider<HubConnection> hubProvider, Provider<Application> applicationProvider,
      Provider<PulseSender> pulseSenderProvider) {
    return new TransportUpdateLocationCallBack(hubProvider.get(), applicationProvider.get(), pulseSenderProvider.get());
  }

  public static TransportUpdateLocationCallBack_Factory create(
      Provider<HubConnection> hubProvider, Provider<Application> applicationProvider,
      Provider<PulseSender> pulseSenderProvider) {
    // create only stores the providers; no dependency is requested until get is called.
    return new TransportUpdateLocationCallBack_Factory(hubProvider, applicationProvider, pulseSenderProvider);
  }

  public static TransportUpdateLocationCallBack newTransportUpdateLocationCallBack(
      HubConnection hub, Application application, PulseSender pulseSender) {
    return new TransportUpdateLocationCallBack(hub, application, pulseSender);
  }
}
