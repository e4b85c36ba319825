/*
 * Builds the NavDirections for the navigation action from the my-trips screen to trip details,
 * carrying a String tripId. getActionId returns the action's resource id, and getArguments packs
 * tripId into a fresh Bundle that TripDetailsFragmentArgs.fromBundle reads back.
 */
package com.midetor.movi.ui.trips.ui.my_trips;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.midetor.movi.R;

public class MyTripsFragmentDirections {
  public static Action_myTripsFragment_to_tripDetailsFragment action_myTripsFragment_to_tripDetailsFragment(
      String tripId) {
    return new Action_myTripsFragment_to_tripDetailsFragment(tripId);
  }

  public static class Action_myTripsFragment_to_tripDetailsFragment implements NavDirections {
    private String tripId;

    public Action_myTripsFragment_to_tripDetailsFragment(String tripId) {
      this.tripId = tripId;
    }

    public Action_myTripsFragment_to_tripDetailsFragment setTripId(String tripId) {
      this.tripId = tripId;
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.action_myTripsFragment_to_tripDetailsFragment;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A null tripId is still written, so the key exists and fromBundle yields a null id rather
      // than throwing.
      __result.putString("tripId", this.tripId);
      return __result;
    }
  }
}
