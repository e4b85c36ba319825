/*
 * Supplies the one navigation action that leaves the change-password screen for the home screen,
 * as a NavDirections object a NavController can run.
 */
package com.midetor.movi.ui.security;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.midetor.movi.R;

public class ChangeMyPasswordFragmentDirections {
  public static Action_changeMyPasswordFragment_to_homeFragment action_changeMyPasswordFragment_to_homeFragment() {
    return new Action_changeMyPasswordFragment_to_homeFragment();
  }

  public static class Action_changeMyPasswordFragment_to_homeFragment implements NavDirections {
    @Override
    public Bundle getArguments() {
      // A new empty Bundle is returned on every call, so the home destination gets no arguments
      // from this action.
      return new Bundle();
    }

    @Override
    public int getActionId() {
      return R.id.action_changeMyPasswordFragment_to_homeFragment;
    }
  }
}
