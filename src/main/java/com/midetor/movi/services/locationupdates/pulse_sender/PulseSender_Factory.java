/*
 * Constructs PulseSender objects from a provider of TripPointsRepository. get and provideInstance
 * request a repository and pass it to a new PulseSender on each call, while newPulseSender takes a
 * repository directly.
 */
package com.midetor.movi.services.locationupdates.pulse_sender;

import com.midetor.movi.repositories.TripPointsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PulseSender_Factory implements Factory<PulseSender> {
  private final Provider<TripPointsRepository> tripsPointsRepositoryProvider;

  public PulseSender_Factory(Provider<TripPointsRepository> tripsPointsRepositoryProvider) {
    this.tripsPointsRepositoryProvider = tripsPointsRepositoryProvider;
  }

  @Override
  public PulseSender get() {
    return provideInstance(tripsPointsRepositoryProvider);
  }

  public static PulseSender provideInstance(
      Provider<TripPointsRepository> tripsPointsRepositoryProvider) {
    // A new PulseSender is built per call, but the repository inside it is whatever the provider
    // returns and may be shared between senders.
    return new PulseSender(tripsPointsRepositoryProvider.get());
  }

  public static PulseSender_Factory create(
      Provider<TripPointsRepository> tripsPointsRepositoryProvider) {
    return new PulseSender_Factory(tripsPointsRepositoryProvider);
  }

  public static PulseSender newPulseSender(TripPointsRepository tripsPointsRepository) {
    return new PulseSender(tripsPointsRepository);
  }
}
