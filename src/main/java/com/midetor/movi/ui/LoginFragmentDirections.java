/*
 * Gives the login screen a single typed navigation action to the home screen. The returned
 * NavDirections reports its action resource id and an empty argument Bundle, because this move
 * carries no data.
 */
package com.midetor.movi.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.midetor.movi.R;

public class LoginFragmentDirections {
  @NonNull
  public static Action_loginFragment_to_homeFragment action_loginFragment_to_homeFragment() {
    return new Action_loginFragment_to_homeFragment();
  }

  public static class Action_loginFragment_to_homeFragment implements NavDirections {

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_loginFragment_to_homeFragment;
    }
  }
}
