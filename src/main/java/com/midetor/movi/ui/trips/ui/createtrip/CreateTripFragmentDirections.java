/*
 * Supplies the single navigation action from the create-trip screen to the current-trip screen, as
 * a NavDirections object with no arguments for a NavController.
 */
package com.midetor.movi.ui.trips.ui.createtrip;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.midetor.movi.R;

public class CreateTripFragmentDirections {
  public static Action_createTripFragment_to_currentTripFragment action_createTripFragment_to_currentTripFragment() {
    return new Action_createTripFragment_to_currentTripFragment();
  }

  public static class Action_createTripFragment_to_currentTripFragment implements NavDirections {
    @Override
    public Bundle getArguments() {
      // Returning an empty Bundle means the current-trip destination receives nothing from this
      // action.
      return new Bundle();
    }

    @Override
    public int getActionId() {
      return R.id.action_createTripFragment_to_currentTripFragment;
    }
  }
}
