/*
 * Offers one factory method and one NavDirections class for each of three global actions, which
 * lead to login, trip-transfer and home destinations. Each direction object reports its action id
 * from R.id and carries no arguments.
 */
package com.midetor.movi;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public class Nav_graphDirections {
  /**
   * Returns a new object on each call. The object holds no state, so any two instances behave the
   * same.
   */
  public static Action_global_loginFragment action_global_loginFragment() {
    return new Action_global_loginFragment();
  }

  public static Action_global_transferTripFragment action_global_transferTripFragment() {
    return new Action_global_transferTripFragment();
  }

  public static Action_global_homeFragment action_global_homeFragment() {
    return new Action_global_homeFragment();
  }

  public static class Action_global_loginFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_global_loginFragment;
    }

    /**
     * Builds a new empty Bundle on each call. Changes a caller makes to it do not carry over to
     * later calls.
     */
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_global_transferTripFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_global_transferTripFragment;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_global_homeFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_global_homeFragment;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }
}
