/*
 * Gives the home screen typed navigation actions for the AndroidX Navigation component. Each
 * static method returns a new NavDirections object whose getActionId names one action resource and
 * whose getArguments builds the Bundle handed to the destination. Only the create-trip action
 * carries an argument, the boolean extraTrip; the other three send an empty Bundle. A caller
 * builds the action, optionally calls setExtraTrip, then hands it to navigation.
 */
package com.midetor.movi.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.midetor.movi.R;

public class HomeFragmentDirections {
  @NonNull
  public static Action_homeFragment_to_currentTripFragment action_homeFragment_to_currentTripFragment(
      ) {
    return new Action_homeFragment_to_currentTripFragment();
  }

  @NonNull
  public static Action_homeFragment_to_createTripFragment action_homeFragment_to_createTripFragment(
      ) {
    return new Action_homeFragment_to_createTripFragment();
  }

  @NonNull
  public static Action_homeFragment_to_myTripsFragment action_homeFragment_to_myTripsFragment() {
    return new Action_homeFragment_to_myTripsFragment();
  }

  @NonNull
  public static Action_homeFragment_to_takeTransferTripFragment action_homeFragment_to_takeTransferTripFragment(
      ) {
    return new Action_homeFragment_to_takeTransferTripFragment();
  }

  public static class Action_homeFragment_to_currentTripFragment implements NavDirections {

    @Override
    @NonNull
    public Bundle getArguments() {
      // An empty but non-null Bundle keeps the @NonNull contract of getArguments even though this
      // action passes no data.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_currentTripFragment;
    }
  }

  public static class Action_homeFragment_to_createTripFragment implements NavDirections {

    /**
     * Defaults to false, so a caller that never calls setExtraTrip still sends extraTrip=false
     * rather than leaving the key out of the Bundle.
     */
    private boolean extraTrip = false;

    /**
     * Returns this so the call can be chained. For example,
     * action_homeFragment_to_createTripFragment().setExtraTrip(true) yields a Bundle whose
     * extraTrip entry is true.
     */
    public HomeFragmentDirections.Action_homeFragment_to_createTripFragment setExtraTrip(
        boolean extraTrip) {
      this.extraTrip = extraTrip;
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The key "extraTrip" is the name the receiving side must look up; changing the string here
      // alone would make that lookup miss the value.
      __outBundle.putBoolean("extraTrip", this.extraTrip);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_createTripFragment;
    }
  }

  public static class Action_homeFragment_to_myTripsFragment implements NavDirections {

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_myTripsFragment;
    }
  }

  public static class Action_homeFragment_to_takeTransferTripFragment implements NavDirections {

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_takeTransferTripFragment;
    }
  }
}
