// Stand-in for Google Play services' LocationResult: carries one fix.
package com.google.android.gms.location;

import android.location.Location;

public class LocationResult {
    private final Location lastLocation;

    LocationResult(Location lastLocation) { this.lastLocation = lastLocation; }

    public Location getLastLocation() { return lastLocation; }
}
