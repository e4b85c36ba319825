/*
 * Holds the create-trip screen's one boolean argument, extraTrip, and converts it to and from a
 * Bundle under the key "extraTrip"; the Builder sets or copies the value before build.
 */
package com.midetor.movi.ui.trips.ui.createtrip;

import android.os.Bundle;

public class CreateTripFragmentArgs {
  private boolean extraTrip = false;

  private CreateTripFragmentArgs() {
  }

  public static CreateTripFragmentArgs fromBundle(Bundle bundle) {
    CreateTripFragmentArgs __result = new CreateTripFragmentArgs();
    // A missing key keeps the default false, so an empty Bundle gives extraTrip false; a null
    // bundle throws here.
    if (bundle.containsKey("extraTrip")) {
      __result.extraTrip = bundle.getBoolean("extraTrip");
    } 
    return __result;
  }

  public boolean getExtraTrip() {
    return extraTrip;
  }

  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is written even when false, so toBundle then fromBundle returns the same value.
    __result.putBoolean("extraTrip", this.extraTrip);
    return __result;
  }

  public static class Builder {
    private boolean extraTrip = false;

    public Builder() {
    }

    public Builder(CreateTripFragmentArgs original) {
      this.extraTrip = original.extraTrip;
    }

    public CreateTripFragmentArgs build() {
      CreateTripFragmentArgs __result = new CreateTripFragmentArgs();
      __result.extraTrip = extraTrip;
      return __result;
    }

    public Builder setExtraTrip(boolean extraTrip) {
      this.extraTrip = extraTrip;
      return this;
    }

    public boolean getExtraTrip() {
      return extraTrip;
    }
  }
}
