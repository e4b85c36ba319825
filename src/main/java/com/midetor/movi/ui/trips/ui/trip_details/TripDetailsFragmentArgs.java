/*
 * Holds the trip details screen's navigation argument, tripId, and moves it to and from a Bundle
 * under the key "tripId", the same key MyTripsFragmentDirections writes. fromBundle reads a
 * received Bundle and toBundle writes one. Builder creates an instance or copies one with a
 * changed id, because the class itself has no setter.
 */
package com.midetor.movi.ui.trips.ui.trip_details;

import android.os.Bundle;

public class TripDetailsFragmentArgs {
  private TripDetailsFragmentArgs() {
  }

  private String tripId;

  public static TripDetailsFragmentArgs fromBundle(Bundle bundle) {
    TripDetailsFragmentArgs __result = new TripDetailsFragmentArgs();
    // Only the key's presence is checked, so a Bundle that maps "tripId" to null passes and gives
    // getTripId() == null.
    if (bundle.containsKey("tripId")) {
      String tripId;
      tripId = bundle.getString("tripId");
      __result.tripId = tripId;
    } else {
      throw new IllegalArgumentException("Required argument \"tripId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getTripId() {
    return this.tripId;
  }

  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putString("tripId", this.tripId);
    return __result;
  }

  public static class Builder {
    private String tripId;

    public Builder(TripDetailsFragmentArgs original) {
      this.tripId = original.tripId;
    }

    public Builder(String tripId) {
      this.tripId = tripId;
    }

    public TripDetailsFragmentArgs build() {
      TripDetailsFragmentArgs result = new TripDetailsFragmentArgs();
      result.tripId = tripId;
      return result;
    }

    public TripDetailsFragmentArgs.Builder setTripId(String tripId) {
      this.tripId = tripId;
      return this;
    }

    public String getTripId() {
      return tripId;
    }
  }
}
