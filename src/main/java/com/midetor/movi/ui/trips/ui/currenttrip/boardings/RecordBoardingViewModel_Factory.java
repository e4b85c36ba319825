/*
 * Builds RecordBoardingViewModel objects around a BLPassengerEvents dependency: get() passes the
 * stored provider to provideInstance, which resolves it and calls the constructor. create wraps a
 * provider in a new factory, while newRecordBoardingViewModel takes an already resolved
 * BLPassengerEvents and skips the provider.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.boardings;

import com.midetor.movi.business_logic.boardings_leavings.BLPassengerEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordBoardingViewModel_Factory implements Factory<RecordBoardingViewModel> {
  private final Provider<BLPassengerEvents> blPassengerEventsProvider;

  public RecordBoardingViewModel_Factory(
      Provider<BLPassengerEvents> blPassengerEventsProvider) {
    this.blPassengerEventsProvider = blPassengerEventsProvider;
  }

  @Override
  public RecordBoardingViewModel get() {
    return provideInstance(blPassengerEventsProvider);
  }

  public static RecordBoardingViewModel provideInstance(
      Provider<BLPassengerEvents> blPassengerEventsProvider) {
    // BLPassengerEvents is resolved at call time, and each call produces a new view model; this
    // class holds no instance between calls.
    return new RecordBoardingViewModel(blPassengerEventsProvider.get());
  }

  public static RecordBoardingViewModel_Factory create(
      Provider<BLPassengerEvents> blPassengerEventsProvider) {
    return new RecordBoardingViewModel_Factory(blPassengerEventsProvider);
  }

  public static RecordBoardingViewModel newRecordBoardingViewModel(
      BLPassengerEvents blPassengerEvents) {
    return new RecordBoardingViewModel(blPassengerEvents);
  }
}
